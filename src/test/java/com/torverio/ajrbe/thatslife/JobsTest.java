/*
 * Tests for the Jobs screen: applying checks a job's requirements in a fixed order and, on
 * success, sets the job, salary and shift time, which the close button saves. Changing job costs
 * nothing.
 */
package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class JobsTest extends GameTest {

    @Test
    public void applyingGivesTheJobShowsTheInterstitialAndCloseSavesIt() throws Exception {
        // Charisma 6 is enough for Store Assistant but not for any job after it; cash 33 is there
        // only to show that applying leaves it unchanged.
        save("myGender", "male", "charisma", 6, "totalCash", 33);
        Jobs jobs = open(Jobs.class);
        // ReflectionHelpers reads the ad by field name, so renaming mInterAd breaks this test.
        InterstitialAd ad = ReflectionHelpers.getField(jobs, "mInterAd");
        assertTrue(ad.isLoaded());

        click(jobs, R.id.applyCleaner);
        assertEquals("You get the job as a Cleaner!", toast());
        assertTrue("the entry job shows no interstitial", ad.isLoaded());

        // The Cleaner job left the ad loaded, while Store Assistant uses it up, so isLoaded turns
        // false.
        click(jobs, R.id.applyStoreAssistant);
        assertEquals("You get the job as a Store Assistant!", toast());
        assertFalse(ad.isLoaded());

        for (int button : new int[] {R.id.applyTaxiDriver, R.id.applySoftwareDeveloper, R.id.applyRestaurantManager,
                R.id.applyNurse, R.id.applyDoctor, R.id.applyRocketScientist, R.id.applyTechCeo}) {
            click(jobs, button);
            assertTrue(toast(), toast().startsWith("You need "));
        }

        click(jobs, R.id.closeJobs);
        assertEquals(MainActivity.class, startedScreen(jobs));
        assertEquals("Store Assistant", stats().getString("currentJob", ""));
        assertEquals(20, stats().getInt("currentSalary", -1));
        assertEquals(6, stats().getInt("shiftTime", -1));
        assertEquals(33, stats().getInt("totalCash", -1));
        assertEquals("male", stats().getString("myGender", ""));
    }

    @Test
    public void theFirstMissingRequirementIsReportedInOrder() {
        Jobs jobs = open(Jobs.class);
        // Every stat is far above need, so only the Business degree is missing; each later step
        // fixes the last shortfall and creates the next, which shows the checks run as degree,
        // dexterity, strength, charisma, intelligence.
        jobs.dexterity = 500;
        jobs.strength = 500;
        jobs.charisma = 500;
        jobs.intelligence = 500;
        jobs.businessProgress = 99;
        click(jobs, R.id.applyTechCeo);
        assertEquals("You need a Business Degree!", toast());

        // 100 Business points count as the degree, 99 do not.
        jobs.businessProgress = 100;
        jobs.dexterity = 199;
        click(jobs, R.id.applyTechCeo);
        assertEquals("You need 200 Dexterity!", toast());
        jobs.dexterity = 200;
        jobs.strength = 149;
        click(jobs, R.id.applyTechCeo);
        assertEquals("You need 150 Strength!", toast());
        jobs.strength = 150;
        jobs.charisma = 149;
        click(jobs, R.id.applyTechCeo);
        assertEquals("You need 150 Charisma!", toast());
        jobs.charisma = 150;
        jobs.intelligence = 249;
        click(jobs, R.id.applyTechCeo);
        assertEquals("You need 250 Intelligence!", toast());
        // Failed applications leave the job empty; only the final one sets it, with a salary of
        // 200.
        assertEquals("", jobs.currentJob);
        jobs.intelligence = 250;
        click(jobs, R.id.applyTechCeo);
        assertEquals("You get the job as a Technology CEO!", toast());
        assertEquals(200, jobs.currentSalary);
    }
}
