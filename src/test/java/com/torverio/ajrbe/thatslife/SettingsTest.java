/*
 * Checks that Settings opens from the job board and leads on to more games or back to the main
 * screen. The answer InAppBilling gives to removeAds decides the noAds value and which ad views
 * later screens show. That answer is static state shared by every test, so the @After method sets
 * it back to unpaid.
 */
package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.android.vending.billing.InAppBilling;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class SettingsTest extends GameTest {

    @After
    public void storeAnswersUnpaidAgain() {
        // Without this reset, a paid answer set by one test would carry into the next test, since
        // answersPaid is static.
        InAppBilling.setAnswersPaid(false);
    }

    @Test
    public void settingsOpensFromTheJobBoardAndLeadsToMoreGamesOrBack() throws Exception {
        save("myGender", "male", "currentJob", "Cleaner");
        Jobs jobs = open(Jobs.class);
        click(jobs, R.id.goToNoAds);
        Activity settings = follow(jobs);
        assertTrue(settings instanceof Settings);
        // Going through to Settings from Jobs must leave the stored job unchanged.
        assertEquals("Cleaner", stats().getString("currentJob", ""));

        click(settings, R.id.moreGames);
        assertEquals(LifeSim2.class, startedScreen(settings));
        click(settings, R.id.closeSettings);
        assertEquals(MainActivity.class, startedScreen(settings));
    }

    @Test
    public void anUnpaidPurchaseChangesNothing() throws Exception {
        ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
        click(settings.get(), R.id.removeAds);
        assertEquals("The purchase did not go through", toast());
        // Values are read only after pause and stop. The default of true makes a missing noAds key
        // fail the check as surely as a stored true.
        settings.pause().stop();
        assertFalse(stats().getBoolean("noAds", true));
    }

    @Test
    public void aPaidPurchaseRemovesTheBannerAndTheInterstitials() throws Exception {
        save("myGender", "male", "currentJob", "Cleaner");
        InAppBilling.setAnswersPaid(true);
        Settings settings = open(Settings.class);
        click(settings, R.id.removeAds);
        assertEquals("Ads removed, thank you!", toast());
        assertTrue(stats().getBoolean("noAds", false));

        click(settings, R.id.closeSettings);
        Activity main = follow(settings);
        // With noAds stored as true, the main screen hides the adView banner and shows noAdsTitle
        // instead.
        refresh();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noAdsTitle).getVisibility());

        Jobs jobs = open(Jobs.class);
        refresh();
        // The job board hides its link to Settings once ads are removed.
        assertEquals(View.GONE, jobs.findViewById(R.id.goToNoAds).getVisibility());
        click(jobs, R.id.applyStoreAssistant);
        // isLoaded staying true shows that show() never ran, because InterstitialAd.show sets
        // loaded back to false.
        assertTrue("no interstitial was shown", ReflectionHelpers.<InterstitialAd>getField(jobs, "mInterAd").isLoaded());
    }
}
