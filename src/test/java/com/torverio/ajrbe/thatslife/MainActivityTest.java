/*
 * Tests for the main screen, which shows the saved character and runs timed shifts that pay the
 * salary and cost energy and hunger. It also offers a rewarded-ad shift, sends each button to its
 * screen after saving, and handles a new player and death. Most tests save state, open the screen,
 * click, then read the results from "stats" once a button press has saved them.
 */
package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends GameTest {

    /**
     * Saves a male Cleaner paid 10 per 4-hour shift, then any extra pairs, so a later value for
     * the same key wins.
     */
    private static void employed(Object... more) {
        save("myGender", "male", "currentJob", "Cleaner", "currentSalary", 10, "shiftTime", 4);
        save(more);
    }

    @Test
    public void mainScreenShowsTheSavedCharacter() throws Exception {
        save("myGender", "female", "currentJob", "Nurse", "currentSalary", 100, "shiftTime", 8,
                "totalCash", 12345, "currentEnergy", 70, "strength", 3, "charisma", 6);
        MainActivity main = open(MainActivity.class);
        refresh();

        // 12345 is shown with a grouping comma; health was not saved and shows 100.
        assertEquals("Total Cash: 12,345", text(main, R.id.current_bank));
        assertEquals("100 / 100", text(main, R.id.healthInt));
        assertEquals("70 / 100", text(main, R.id.energyInt));
        assertEquals(70, ((ProgressBar) main.findViewById(R.id.energyBar)).getProgress());
        assertEquals("Current Job: Nurse", text(main, R.id.current_job));
        assertEquals("Current Salary: 100 / shift", text(main, R.id.current_salary));
        assertEquals("Shift Time: 8 hours", text(main, R.id.current_shift_time));
        assertEquals("Strength: 3", text(main, R.id.strengthStat));
        assertEquals("Charisma: 6", text(main, R.id.charismaStat));
        // The profile image comes from the female drawable because myGender is "female".
        assertEquals(R.drawable.female, shadowOf(((ImageView) main.findViewById(R.id.profile_image)).getDrawable()).getCreatedFromResId());
        // With no noAds saved, the banner shows and the no-ads title is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.noAdsTitle).getVisibility());
        assertNull("no welcome popup for an employed player", ShadowDialog.getLatestDialog());
        assertNull(startedScreen(main));
    }

    @Test
    public void newPlayerIsWelcomedAndSentToChooseACharacter() throws Exception {
        // Nothing is saved, so the screen greets a new player and, once the dialog is closed,
        // sends them on to GenderSelect.
        MainActivity main = open(MainActivity.class);
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        welcome.findViewById(R.id.dialog_close).performClick();
        assertFalse(welcome.isShowing());
        assertEquals(GenderSelect.class, startedScreen(main));
    }

    @Test
    public void eachButtonOpensItsScreenWithTheStateSaved() throws Exception {
        employed("totalCash", 77);
        MainActivity main = open(MainActivity.class);
        int[] buttons = {R.id.openJobs, R.id.openFood, R.id.openEducation, R.id.openStats, R.id.openHouses, R.id.openSettings};
        Class<?>[] screens = {Jobs.class, Food.class, Education.class, Stats.class, Houses.class, Settings.class};
        for (int k = 0; k < buttons.length; k++) {
            // Clearing stats before each click shows that the button itself writes the 77 cash and
            // the gender before opening its screen.
            stats().edit().clear().commit();
            click(main, buttons[k]);
            assertEquals(screens[k], startedScreen(main));
            assertEquals(77, stats().getInt("totalCash", 0));
            assertEquals("male", stats().getString("myGender", ""));
        }
    }

    @Test
    public void shiftPaysTheSalaryAfterItsHoursAndCostsEnergyHungerAndHealthWhenStarving() throws Exception {
        // 20 energy is exactly one shift's cost, and 10 hunger runs out during the shift.
        employed("currentEnergy", 20, "currentHunger", 10);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.goToWork);
        assertFalse(main.findViewById(R.id.goToWork).isEnabled());
        // A 4-hour shift takes about 4000 ms of game clock, so at 2000 ms the bar is near half and
        // nothing has been paid yet.
        play(2000);
        int halfway = ((ProgressBar) main.findViewById(R.id.workProgressBar)).getProgress();
        assertTrue("the work bar runs: " + halfway, halfway >= 45 && halfway <= 55);
        assertNull(toast());

        play(2100);
        assertEquals("You earned 10 cash from your shift", toast());
        assertTrue(main.findViewById(R.id.goToWork).isEnabled());
        // Opening Jobs makes the screen save, so "stats" now holds the shift's results: 10 cash,
        // energy 20 to 0, hunger 10 to 0 and health 100 to 90.
        click(main, R.id.openJobs);
        assertEquals(10, stats().getInt("totalCash", -1));
        assertEquals(0, stats().getInt("currentEnergy", -1));
        assertEquals(0, stats().getInt("currentHunger", -1));
        assertEquals(90, stats().getInt("currentHealth", -1));
    }

    @Test
    public void shiftNeedsAJobAndEnoughEnergy() throws Exception {
        save("myGender", "male");
        // Only a gender is saved, so there is no job; both work buttons answer with a dialog,
        // which is dismissed before the next press.
        MainActivity unemployed = open(MainActivity.class);
        for (int button : new int[] {R.id.goToWork, R.id.goToWorkAds}) {
            click(unemployed, button);
            assertEquals("You don't have a job", dialogTitle(ShadowDialog.getLatestDialog()));
            ShadowDialog.getLatestDialog().dismiss();
        }

        employed("currentEnergy", 19);
        MainActivity tired = open(MainActivity.class);
        for (int button : new int[] {R.id.goToWork, R.id.goToWorkAds}) {
            click(tired, button);
            assertEquals("Not enough energy!", toast());
        }
        assertTrue(tired.findViewById(R.id.goToWork).isEnabled());
        // 5000 ms is longer than a shift, yet nothing is paid and no energy is spent.
        play(5000);
        click(tired, R.id.openJobs);
        assertEquals(0, stats().getInt("totalCash", -1));
        assertEquals(19, stats().getInt("currentEnergy", -1));
    }

    @Test
    public void rewardedAdPaysDoubleWithTheShiftsCostsAndNeedsANewLoadEachTime() throws Exception {
        // With default stats, the ad shift pays double the salary of 10 at once, and takes 20
        // energy and 10 hunger, leaving 80 and 90, as a normal shift does.
        employed();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.goToWorkAds);
        assertEquals("You received 20 cash from your shift!", toast());
        click(main, R.id.goToWorkAds); // the ad was used up: this press only loads the next one
        click(main, R.id.openJobs);
        assertEquals(20, stats().getInt("totalCash", -1));
        assertEquals(80, stats().getInt("currentEnergy", -1));
        assertEquals(90, stats().getInt("currentHunger", -1));

        // The third press finds the newly loaded ad and pays again, bringing cash to 40.
        click(main, R.id.goToWorkAds);
        click(main, R.id.openJobs);
        assertEquals(40, stats().getInt("totalCash", -1));
    }

    @Test
    public void deathRestartsANewLifeFromTheSplashScreenAtGenderSelect() throws Exception {
        // Health 0 makes the refresh loop show the death dialog; the other values show what a new
        // life resets.
        employed("totalCash", 500, "strength", 9, "currentHealth", 0);
        // The controller is kept so the test can stop the screen after the restart.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        refresh();
        assertEquals("Unfortunately, you died", dialogTitle(ShadowDialog.getLatestDialog()));
        assertEquals("one dialog however many ticks pass", 1, ShadowDialog.getShownDialogs().size());

        pressPositive();
        Activity splash = follow(controller.get());
        assertTrue(splash instanceof SplashScreen);
        // Stopping runs the screen's save, and the reset values must survive it: empty gender and
        // job, 0 cash and strength, full health.
        controller.pause().stop();
        assertEquals("", stats().getString("myGender", null));
        assertEquals("", stats().getString("currentJob", null));
        assertEquals(0, stats().getInt("totalCash", -1));
        assertEquals(0, stats().getInt("strength", -1));
        assertEquals(100, stats().getInt("currentHealth", -1));

        play(2000);
        Activity tycoon = follow(splash);
        click(tycoon, R.id.noThanks);
        Activity gender = follow(tycoon);
        assertTrue(gender instanceof GenderSelect);
        // The empty gender means GenderSelect does not skip ahead as it does with a saved choice.
        assertNull("a new life waits for a choice", startedScreen(gender));
    }
}
