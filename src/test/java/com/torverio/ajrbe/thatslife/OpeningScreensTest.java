/*
 * Tests for GenderSelect, PropertyTycoon and LifeSim2: a chosen character is saved and leads to
 * the main screen, and each promotion's yes button opens a store listing while its no button moves
 * on. Both promotion screens share one helper for the listing check.
 */
package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The character choice and the two screens that promote the maker's other games. */
public class OpeningScreensTest extends GameTest {

    @Test
    public void choosingACharacterSavesItAndASavedChoiceSkipsTheScreen() throws Exception {
        GenderSelect gender = open(GenderSelect.class);
        // With no saved gender, the screen waits for a choice.
        assertNull(startedScreen(gender));
        click(gender, R.id.chooseFemale);
        assertEquals("female", stats().getString("myGender", ""));
        assertEquals(MainActivity.class, startedScreen(gender));

        // A second choice overwrites the first; once a gender is saved, a freshly opened
        // GenderSelect goes straight to MainActivity.
        click(gender, R.id.chooseMale);
        assertEquals("male", stats().getString("myGender", ""));
        assertEquals(MainActivity.class, startedScreen(gender));
        assertEquals(MainActivity.class, startedScreen(open(GenderSelect.class)));
    }

    @Test
    public void propertyTycoonOpensTheStoreListingOrGoesOnToGenderSelect() throws Exception {
        promotionOpensTheStoreListing(open(PropertyTycoon.class));
        Activity tycoon = open(PropertyTycoon.class);
        click(tycoon, R.id.noThanks);
        assertEquals(GenderSelect.class, startedScreen(tycoon));
    }

    @Test
    public void lifeSimulatorOpensTheStoreListingOrReturnsToTheMainScreen() throws Exception {
        promotionOpensTheStoreListing(open(LifeSim2.class));
        Activity promotion = open(LifeSim2.class);
        click(promotion, R.id.noThanks);
        assertEquals(MainActivity.class, startedScreen(promotion));
    }

    /** The market: link when an app takes it, else the same listing on the web. */
    private static void promotionOpensTheStoreListing(Activity promotion) {
        // Robolectric by default records a started Intent whether or not an app handles it, so the
        // first press yields the market link.
        click(promotion, R.id.yesPlease);
        Intent market = shadowOf(promotion).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());

        // From here on, starting an Intent that no activity handles throws; only a test browser
        // for https is registered, so the market link fails and the screen must fall back to the
        // web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        click(promotion, R.id.yesPlease);
        Uri page = shadowOf(promotion).getNextStartedActivity().getData();
        assertEquals("https", page.getScheme());
        // Both links carry the same id query parameter, so they point at the same listing.
        assertEquals(market.getData().getQueryParameter("id"), page.getQueryParameter("id"));
    }
}
