/*
 * One end-to-end test walks from the launcher through three screens, passing each started Intent
 * to follow. It then dumps each screen's visible text with a recursive walk of its view tree.
 */
package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game from the launcher, as the README's start command does, and follows the opening
 * screens to the main screen, printing what each one shows.
 */
public class GameStartTest extends GameTest {

    @Test
    public void launcherLeadsThroughTheOpeningScreensToTheMainScreen() throws Exception {
        // The launcher Intent comes from the manifest, so the test fails if another activity
        // becomes the entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(splash instanceof SplashScreen);
        print(splash);

        // 2000 ms of game clock fires the splash screen's timer, which starts PropertyTycoon.
        play(2000);
        Activity tycoon = follow(splash);
        assertTrue(tycoon instanceof PropertyTycoon);
        print(tycoon);

        click(tycoon, R.id.noThanks);
        Activity gender = follow(tycoon);
        assertTrue(gender instanceof GenderSelect);
        print(gender);

        click(gender, R.id.chooseMale);
        Activity main = follow(gender);
        assertTrue(main instanceof MainActivity);
        // The job label is filled by the refresh loop, so it is read only after refresh.
        refresh();
        print(main);
        assertEquals("Current Job: Unemployed", text(main, R.id.current_job));
    }

    private static void print(Activity screen) {
        StringBuilder shown = new StringBuilder();
        collect(screen.findViewById(android.R.id.content), shown);
        System.out.println(screen.getClass().getSimpleName() + ":" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        // Returning here for a hidden view also skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Button is a TextView, so buttons land in this branch and are wrapped in brackets to
            // set them apart from plain labels.
            shown.append("\n  ").append(view instanceof android.widget.Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                collect(((ViewGroup) view).getChildAt(k), shown);
            }
        }
    }
}
