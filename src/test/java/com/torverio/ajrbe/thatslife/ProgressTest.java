/*
 * Drives game screens through Robolectric lifecycles and checks three things. Values stored when a
 * screen is left reach the next screen. Close and Back both relaunch the main screen with
 * FLAG_ACTIVITY_CLEAR_TOP. Each screen starts exactly one thread of its own nested class, and that
 * thread ends once the screen is destroyed. The tests use the helpers and stored values inherited
 * from GameTest.
 */
package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Leaving a screen by any route keeps every value for the next screen and the next launch. */
public class ProgressTest extends GameTest {

    @Test
    public void valuesSavedOnLeavingAreReadByTheNextScreenAndAfterARestart() throws Exception {
        // Cash is seeded so that buying the top house leaves the main screen showing 0, as
        // asserted further down.
        save("myGender", "female", "currentJob", "Cleaner", "totalCash", 40000, "currentEnergy", 30);
        ActivityController<Houses> houses = Robolectric.buildActivity(Houses.class).setup();
        click(houses.get(), R.id.buyTopHouse);
        // Destroying the screen through its lifecycle, not its close button, checks that the
        // purchase is kept without the close handler's help.
        houses.pause().stop().destroy(); // left without its close button

        Food food = open(Food.class);
        click(food, R.id.haveNightSleep); // free in the owned house
        refresh();
        assertEquals("100 / 100", text(food, R.id.energyInt));
        click(food, R.id.closeFood);

        Activity main = follow(food);
        refresh();
        assertEquals("Total Cash: 0", text(main, R.id.current_bank));
        assertEquals("100 / 100", text(main, R.id.energyInt));
        assertEquals("Current Job: Cleaner", text(main, R.id.current_job));
        // A null here means the main screen launched nothing further on its own.
        assertNull(startedScreen(main));
    }

    @Test
    public void closeOrBackLeavesNoScreenWithOlderValuesBehind() {
        // The two arrays are parallel: closes[k] is the button that leaves screens[k], and
        // LifeSim2 leaves through noThanks.
        Class<?>[] screens = {Food.class, Jobs.class, Education.class, Stats.class, Houses.class, Settings.class, LifeSim2.class};
        int[] closes = {R.id.closeFood, R.id.closeJobs, R.id.closeEducation, R.id.closeStats, R.id.closeHouses, R.id.closeSettings, R.id.noThanks};
        for (int k = 0; k < screens.length; k++) {
            Activity screen = open(screens[k].asSubclass(Activity.class));
            click(screen, closes[k]);
            assertFreshMainScreen(screen);
            if (screen instanceof LifeSim2) {
                continue; // holds no values: Back simply returns to Settings
            }
            // Back is pressed on the same instance after close, so the next started intent read by
            // the check must again be the main screen.
            screen.onBackPressed();
            assertFreshMainScreen(screen);
        }
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call checks one
     * new launch; the screen's simple name labels any failure.
     */
    private static void assertFreshMainScreen(Activity from) {
        Intent main = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TOP makes Android finish the activities above an existing main screen instead of
        // stacking a new main screen over older ones.
        assertTrue(from.getClass().getSimpleName(), (main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void eachScreensRefreshLoopEndsWithTheScreen() throws Exception {
        Class<?>[] screens = {MainActivity.class, Food.class, Jobs.class, Education.class, Stats.class, Houses.class, LifeSim2.class, PropertyTycoon.class};
        for (Class<?> screen : screens) {
            // Threads alive before setup are recorded so that removeAll leaves only those started
            // during this screen's setup.
            Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            Set<Thread> loops = new HashSet<>(Thread.getAllStackTraces().keySet());
            loops.removeAll(before);
            // Only threads whose class is nested in the screen, such as names starting with
            // "Food$", are counted, which drops threads started by libraries.
            loops.removeIf(thread -> !thread.getClass().getName().startsWith(screen.getName() + "$"));
            assertEquals(screen.getSimpleName(), 1, loops.size());
            controller.pause().stop().destroy();
            for (Thread loop : loops) {
                // Waits at most one second; a loop still alive after that means destroy did not
                // end it.
                loop.join(1000);
                assertFalse(screen.getSimpleName(), loop.isAlive());
            }
        }
    }
}
