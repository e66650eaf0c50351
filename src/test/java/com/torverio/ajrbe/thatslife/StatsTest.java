/*
 * Exercises the Stats screen's five training buttons. Each costs energy, disables all five buttons
 * while its timed session runs, and on completion raises one attribute by 3 with a toast. Health
 * below zero brings up a single death dialog whose positive button resets the stored life and
 * opens SplashScreen. A session cut short by leaving the screen changes nothing. Timed steps
 * advance through play(), and stored values are read through stats().
 */
package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StatsTest extends GameTest {

    @Test
    public void trainingRaisesItsAttributeAndMaxAndCostsEnergyAndHunger() throws Exception {
        // Twenty energy is exactly what weights costs, so one session leaves 0 / 100.
        save("myGender", "male", "currentEnergy", 20);
        Stats stats = open(Stats.class);
        click(stats, R.id.doWeights);
        for (int button : new int[] {R.id.doWeights, R.id.readBook, R.id.attendParty, R.id.doRowingMachine, R.id.doTreadmill}) {
            assertFalse(stats.findViewById(button).isEnabled());
        }
        // Follows the wait formula used in the next test: 20 / 5 * 1000 + 100 gives 4100 ms.
        play(4100);
        assertEquals("Strength + 3", toast());
        assertTrue(stats.findViewById(R.id.doTreadmill).isEnabled());
        refresh();
        assertEquals("Strength: 3", text(stats, R.id.strengthStat));
        assertEquals("0 / 100", text(stats, R.id.energyInt));
        // Weights changes hunger as well as strength: current hunger drops to 90 and its maximum
        // is shown as 106.
        assertEquals("90 / 106", text(stats, R.id.hungerInt));
        // The profile picture must be the male drawable, matching the saved gender.
        assertEquals(R.drawable.male, shadowOf(((ImageView) stats.findViewById(R.id.profile_image)).getDrawable()).getCreatedFromResId());

        click(stats, R.id.closeStats);
        assertEquals(MainActivity.class, startedScreen(stats));
        // The values stored after close must match those the screen displayed.
        assertEquals(3, stats().getInt("strength", -1));
        assertEquals(106, stats().getInt("maxHunger", -1));
        assertEquals(0, stats().getInt("currentEnergy", -1));
    }

    @Test
    public void eachTrainingNeedsItsEnergy() {
        save("myGender", "male");
        Stats stats = open(Stats.class);
        int[] buttons = {R.id.doWeights, R.id.readBook, R.id.attendParty, R.id.doRowingMachine, R.id.doTreadmill};
        // costs[k] is the energy that buttons[k] needs and gains[k] is its toast; each wait is
        // costs[k] / 5 seconds plus 100 ms, so 30 energy waits 6100 ms.
        int[] costs = {20, 20, 20, 30, 30};
        String[] gains = {"Strength + 3", "Intelligence + 3", "Charisma + 3", "Constitution + 3", "Dexterity + 3"};
        for (int k = 0; k < buttons.length; k++) {
            // One point below the cost must be refused; exactly the cost must be accepted and
            // spent in full, leaving 0.
            stats.currentEnergy = costs[k] - 1;
            click(stats, buttons[k]);
            assertEquals("Not enough energy!", toast());
            stats.currentEnergy = costs[k];
            click(stats, buttons[k]);
            play(costs[k] / 5 * 1000 + 100);
            assertEquals(gains[k], toast());
            assertEquals(0, stats.currentEnergy);
        }
        // Checked once after all five sessions, so these maxima reflect the sessions together
        // rather than any single button.
        assertEquals(106, stats.maxHealth);
        assertEquals(106, stats.maxEnergy);
    }

    @Test
    public void deathHereAlsoRestartsANewLife() throws Exception {
        // Health below zero is present from the start. The seeded gender, job and dexterity show
        // what the reset clears.
        save("myGender", "female", "currentJob", "Cleaner", "dexterity", 12, "currentHealth", -5);
        ActivityController<Stats> controller = Robolectric.buildActivity(Stats.class).setup();
        refresh();
        assertEquals("Unfortunately, you died", dialogTitle(ShadowDialog.getLatestDialog()));
        // Several refresh ticks may see the dead state, yet only one dialog may appear.
        assertEquals("one dialog however many ticks pass", 1, ShadowDialog.getShownDialogs().size());
        pressPositive();
        assertEquals(SplashScreen.class, startedScreen(controller.get()));
        controller.pause().stop();
        // The reset stores an empty gender and job, zero attributes and 100 health rather than
        // removing the keys, so the null and -1 defaults would fail these checks.
        assertEquals("", stats().getString("myGender", null));
        assertEquals("", stats().getString("currentJob", null));
        assertEquals(0, stats().getInt("dexterity", -1));
        assertEquals(100, stats().getInt("currentHealth", -1));
    }

    @Test
    public void trainingLeftUnfinishedWithTheScreenNeitherCostsNorGains() throws Exception {
        save("myGender", "male", "currentEnergy", 20);
        ActivityController<Stats> controller = Robolectric.buildActivity(Stats.class).setup();
        click(controller.get(), R.id.doWeights);
        // One second in, the 4000 ms weights session is still running when the screen closes.
        play(1000);
        click(controller.get(), R.id.closeStats);
        controller.pause().stop().destroy();
        // Waiting past the session's end checks that a timer left over from the destroyed screen
        // does not complete the session.
        play(4000);
        assertNull("no success is shown for a dropped session", toast());
        assertEquals(0, stats().getInt("strength", -1));
        // Strength stays at 0 and energy at the seeded 20, so a dropped session neither rewards
        // nor charges.
        assertEquals(20, stats().getInt("currentEnergy", -1));
    }
}
