/*
 * Runs the job-application screen of a life simulation. onCreate loads the whole player state from
 * the "stats" SharedPreferences file into fields. Each apply button compares stats and course
 * progress against fixed thresholds, and on success overwrites currentJob, currentSalary and
 * shiftTime. Those changes stay in fields until one of the three identical save blocks in
 * closeJobs, openSettings or onStop writes every field back under the same keys. A background
 * thread keeps immersive full-screen mode applied, and an interstitial loaded at start is shown
 * after every application except Cleaner, unless noAds is set.
 */
package com.torverio.ajrbe.thatslife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Jobs extends AppCompatActivity {

    /**
     * Every saved value is mirrored here, including ones this screen never changes such as health
     * and the houses, because each save block writes all of them back. A field left at its default
     * instead of the loaded value would overwrite what was stored.
     */
    int maxHealth = 100;
    int currentHealth = 100;
    int maxEnergy = 100;
    int currentEnergy = 100;
    int maxHunger = 100;
    int currentHunger = 100;
    /**
     * Loaded from and saved under the key "myGender", not "charGender", so that key name must be
     * kept in all four places.
     */
    String charGender = "";
    /**
     * Empty until a saved value is read or a job is applied for; the apply methods store the
     * display title here, e.g. "Cleaner", and that string is what gets saved.
     */
    String currentJob = "";
    /**
     * shiftTime and currentSalary are always set together with currentJob; the defaults 4 and 10
     * equal what applyCleaner sets.
     */
    int shiftTime = 4;
    int currentSalary = 10;
    int totalCash = 0;
    int strength = 0;
    int intelligence = 0;
    int charisma = 0;
    int constitution = 0;
    int dexterity = 0;
    /**
     * Each course has an enrolled flag and a progress counter; this screen only loads and saves
     * the flags and reads the progress, never changing either.
     */
    boolean enrolledProgramming = false;
    int programmingProgress = 0;
    /**
     * The Goal fields are never read from or written to storage, so each degree target is fixed
     * here: programming 20, management 25, nursing 35, doctorate 50, science 70, business 100. The
     * apply methods require progress to equal these exactly.
     */
    int programmingGoal = 20;
    int goldCash = 0;
    boolean ownBasicHouse = false;
    boolean ownMedHouse = false;
    boolean ownTopHouse = false;
    boolean ownCafe = false;
    boolean ownRestaurant = false;
    boolean ownFFOutlet = false;
    boolean enrolledManagement = false;
    int managementProgress = 0;
    int managementGoal = 25;
    boolean enrolledNursing = false;
    int nursingProgress = 0;
    int nursingGoal = 35;
    boolean enrolledDoctorate = false;
    int doctorateProgress = 0;
    int doctorateGoal = 50;
    boolean enrolledScience = false;
    int scienceProgress = 0;
    int scienceGoal = 70;
    boolean enrolledBusiness = false;
    int businessProgress = 0;
    int businessGoal = 100;
    /**
     * When true, no interstitial is shown and the refresh loop hides the goToNoAds button; in this
     * class only onCreate assigns it.
     */
    boolean noAds = false;

    /**
     * One interstitial, loaded once in onCreate; the apply methods show it only when isLoaded()
     * returns true, so an ad that is still loading is skipped without a message.
     */
    private InterstitialAd mInterAd;


    /** The refresh loop; it is interrupted when the screen is destroyed. */
    Thread refreshLoop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs);

        // Applied immediately so the screen opens full-screen, before the refresh loop's first
        // tick 100 ms later.
        View decorView = getWindow().getDecorView();
        // These flags hide the status and navigation bars and lay the content out under them; with
        // IMMERSIVE_STICKY a swipe shows the bars only briefly.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        mInterAd = new InterstitialAd(this);
        mInterAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; until it finishes, isLoaded() in the apply methods is false and
        // no ad appears.
        mInterAd.loadAd(adRequest);

        // Each read falls back to the field's initializer, so a first run with no save starts
        // from the defaults above. These key names must stay identical to the ones written in
        // closeJobs, openSettings and onStop.
        SharedPreferences stats = getSharedPreferences("stats", Context.MODE_PRIVATE);
        maxHealth = stats.getInt("maxHealth", maxHealth);
        currentHealth = stats.getInt("currentHealth", currentHealth);
        maxEnergy = stats.getInt("maxEnergy", maxEnergy);
        currentEnergy = stats.getInt("currentEnergy", currentEnergy);
        maxHunger = stats.getInt("maxHunger", maxHunger);
        currentHunger = stats.getInt("currentHunger", currentHunger);
        currentJob = stats.getString("currentJob", currentJob);
        shiftTime = stats.getInt("shiftTime", shiftTime);
        currentSalary = stats.getInt("currentSalary", currentSalary);
        totalCash = stats.getInt("totalCash", totalCash);
        strength = stats.getInt("strength", strength);
        intelligence = stats.getInt("intelligence", intelligence);
        charisma = stats.getInt("charisma", charisma);
        constitution = stats.getInt("constitution", constitution);
        dexterity = stats.getInt("dexterity", dexterity);
        charGender = stats.getString("myGender", charGender);
        enrolledProgramming = stats.getBoolean("enrolledProgramming", enrolledProgramming);
        programmingProgress = stats.getInt("programmingProgress", programmingProgress);
        enrolledManagement = stats.getBoolean("enrolledManagement", enrolledManagement);
        managementProgress = stats.getInt("managementProgress", managementProgress);
        enrolledNursing = stats.getBoolean("enrolledNursing", enrolledNursing);
        nursingProgress = stats.getInt("nursingProgress", nursingProgress);
        enrolledDoctorate = stats.getBoolean("enrolledDoctorate", enrolledDoctorate);
        doctorateProgress = stats.getInt("doctorateProgress", doctorateProgress);
        enrolledScience = stats.getBoolean("enrolledScience", enrolledScience);
        scienceProgress = stats.getInt("scienceProgress", scienceProgress);
        enrolledBusiness = stats.getBoolean("enrolledBusiness", enrolledBusiness);
        businessProgress = stats.getInt("businessProgress", businessProgress);

        // Gold, properties and noAds play no part in the job logic, but they must be loaded so the
        // save blocks write them back unchanged.
        goldCash = stats.getInt("goldCash", goldCash);
        ownBasicHouse = stats.getBoolean("ownBasicHouse", ownBasicHouse);
        ownMedHouse = stats.getBoolean("ownMedHouse", ownMedHouse);
        ownTopHouse = stats.getBoolean("ownTopHouse", ownTopHouse);
        ownCafe = stats.getBoolean("ownCafe", ownCafe);
        ownRestaurant = stats.getBoolean("ownRestaurant", ownRestaurant);
        ownFFOutlet = stats.getBoolean("ownFFOutlet", ownFFOutlet);
        noAds = stats.getBoolean("noAds", noAds);

        // Every 100 ms re-apply immersive mode and hide the no-ads button once ads are removed
        refreshLoop = new Thread() {
            @Override
            public void run() {
                try {
                    // isInterrupted() is checked only between sleeps; an interrupt that arrives
                    // during sleep surfaces as InterruptedException instead, and either way the
                    // loop ends.
                    while (!isInterrupted()) {
                        Thread.sleep(100);
                        // View and window calls must run on the main thread, so each tick posts a
                        // Runnable there rather than touching the window from this background
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View decorView = getWindow().getDecorView();
                                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                                decorView.setSystemUiVisibility(uiOptions);
                                // Looked up again on every tick; when noAds is true the button is
                                // set GONE on the first tick and simply set GONE again on later
                                // ones.
                                Button goToNoAds = findViewById(R.id.goToNoAds);

                                if (noAds == true) {
                                    goToNoAds.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        // Started last, after all fields are loaded, so the first tick already sees the stored
        // noAds value.
        refreshLoop.start();
    }

    /**
     * Saves every field, then returns to MainActivity. The view argument is never used, which is
     * why onBackPressed can pass null.
     */
    public void closeJobs(View view) {
        SharedPreferences stats = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor statsEditor = stats.edit();
        statsEditor.putInt("maxHealth", maxHealth);
        statsEditor.putInt("currentHealth", currentHealth);
        statsEditor.putInt("maxEnergy", maxEnergy);
        statsEditor.putInt("currentEnergy", currentEnergy);
        statsEditor.putInt("maxHunger", maxHunger);
        statsEditor.putInt("currentHunger", currentHunger);
        statsEditor.putString("currentJob", currentJob);
        statsEditor.putInt("shiftTime", shiftTime);
        statsEditor.putInt("currentSalary", currentSalary);
        statsEditor.putInt("totalCash", totalCash);
        statsEditor.putInt("strength", strength);
        statsEditor.putInt("intelligence", intelligence);
        statsEditor.putInt("charisma", charisma);
        statsEditor.putInt("constitution", constitution);
        statsEditor.putInt("dexterity", dexterity);
        statsEditor.putString("myGender", charGender);
        statsEditor.putBoolean("enrolledProgramming", enrolledProgramming);
        statsEditor.putInt("programmingProgress", programmingProgress);
        statsEditor.putBoolean("enrolledManagement", enrolledManagement);
        statsEditor.putInt("managementProgress", managementProgress);
        statsEditor.putBoolean("enrolledNursing", enrolledNursing);
        statsEditor.putInt("nursingProgress", nursingProgress);
        statsEditor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        statsEditor.putInt("doctorateProgress", doctorateProgress);
        statsEditor.putBoolean("enrolledScience", enrolledScience);
        statsEditor.putInt("scienceProgress", scienceProgress);
        statsEditor.putBoolean("enrolledBusiness", enrolledBusiness);
        statsEditor.putInt("businessProgress", businessProgress);
        statsEditor.putInt("goldCash", goldCash);

        statsEditor.putBoolean("ownBasicHouse", ownBasicHouse);
        statsEditor.putBoolean("ownMedHouse", ownMedHouse);
        statsEditor.putBoolean("ownTopHouse", ownTopHouse);
        statsEditor.putBoolean("ownCafe", ownCafe);
        statsEditor.putBoolean("ownRestaurant", ownRestaurant);
        statsEditor.putBoolean("ownFFOutlet", ownFFOutlet);
        statsEditor.putBoolean("noAds", noAds);

        // commit() writes synchronously, so the values are stored before the next activity is
        // started.
        statsEditor.commit();

        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity by finishing every activity
        // above it in the task, this screen included, rather than stacking another copy on top.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }

    /** Back leaves as the close button does, so no screen below comes back with older values. */
    @Override
    public void onBackPressed() {
        closeJobs(null);
    }

    /**
     * The only job with no requirement and no ad. It always succeeds and resets salary to 10 and
     * shift to 4, even when the player already has a better job.
     */
    public void applyCleaner(View view){
        currentJob = "Cleaner";
        currentSalary = 10;
        shiftTime = 4;
        Toast.makeText(this, "You get the job as a Cleaner!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs charisma of at least 6; with 5 it only shows the hint toast, and the job fields stay
     * unchanged.
     */
    public void applyStoreAssistant(View view){
        if(charisma >= 6) {
            currentJob = "Store Assistant";
            currentSalary = 20;
            shiftTime = 6;
            Toast.makeText(this, "You get the job as a Store Assistant!", Toast.LENGTH_SHORT).show();
            // The same ad block follows every outcome in each apply method except applyCleaner;
            // noAds is tested first, so a loaded ad is still suppressed when ads are off.
            if (noAds == false) {
                if (mInterAd.isLoaded()) {
                    mInterAd.show();
                }
            }
        } else {
            Toast.makeText(this, "You need 6 Charisma!", Toast.LENGTH_SHORT).show();
            if (noAds == false) {
                if (mInterAd.isLoaded()) {
                    mInterAd.show();
                }
            }
        }
    }

    /**
     * Dexterity is checked before charisma, so with dexterity 10 and charisma 5 only the dexterity
     * hint appears; both must reach 12 for salary 40 and an 8-hour shift.
     */
    public void applyTaxiDriver(View view){
        if ( dexterity >= 12 ) {
            if (charisma >= 12) {
                currentJob = "Taxi Driver";
                currentSalary = 40;
                shiftTime = 8;
                Toast.makeText(this, "You get the job as a Taxi Driver!", Toast.LENGTH_SHORT).show();
                if (noAds == false) {
                    if (mInterAd.isLoaded()) {
                        mInterAd.show();
                    }
                }
            } else {
                Toast.makeText(this, "You need 12 Charisma!", Toast.LENGTH_SHORT).show();
                if (noAds == false) {
                    if (mInterAd.isLoaded()) {
                        mInterAd.show();
                    }
                }
            }
        } else {
            Toast.makeText(this, "You need 12 Dexterity!", Toast.LENGTH_SHORT).show();
            if (noAds == false) {
                if (mInterAd.isLoaded()) {
                    mInterAd.show();
                }
            }
        }
    }

    /**
     * Requires programmingProgress to equal programmingGoal (20), then intelligence 50 and
     * charisma 40, checked in that order. Success stores the title "Web Developer", salary 60 and
     * shift 6.
     */
    public void applySoftwareDeveloper(View view){

        if ( programmingProgress == programmingGoal ) {
            if (intelligence >= 50) {
                if (charisma >= 40) {
                    currentJob = "Web Developer";
                    currentSalary = 60;
                    shiftTime = 6;
                    Toast.makeText(this, "You get the job as a Web Developer!", Toast.LENGTH_SHORT).show();
                    if (noAds == false) {
                        if (mInterAd.isLoaded()) {
                            mInterAd.show();
                        }
                    }
                } else {
                    Toast.makeText(this, "You need 40 Charisma!", Toast.LENGTH_SHORT).show();
                    if (noAds == false) {
                        if (mInterAd.isLoaded()) {
                            mInterAd.show();
                        }
                    }
                }
            }  else {
                Toast.makeText(this, "You need 50 Intelligence!", Toast.LENGTH_SHORT).show();
                if (noAds == false) {
                    if (mInterAd.isLoaded()) {
                        mInterAd.show();
                    }
                }
            }
        } else {
            Toast.makeText(this, "You need a programming degree!", Toast.LENGTH_SHORT).show();
            if (noAds == false) {
                if (mInterAd.isLoaded()) {
                    mInterAd.show();
                }
            }
        }
    }

    /**
     * Needs managementProgress to equal 25, then dexterity 50 and charisma 50. The title saved on
     * success is "Store Manager", with salary 70 and shift 6.
     */
    public void applyRestaurantManager(View view) {

        if ( managementProgress == managementGoal ) {
            if (dexterity >= 50) {
                if (charisma >= 50) {
                    currentJob = "Store Manager";
                    currentSalary = 70;
                    shiftTime = 6;
                    Toast.makeText(this, "You get the job as a Store Manager!", Toast.LENGTH_SHORT).show();
                    if (noAds == false) {
                        if (mInterAd.isLoaded()) {
                            mInterAd.show();
                        }
                    }
                } else {
                    Toast.makeText(this, "You need 50 Charisma!", Toast.LENGTH_SHORT).show();
                    if (noAds == false) {
                        if (mInterAd.isLoaded()) {
                            mInterAd.show();
                        }
                    }
                }
            } else {
                Toast.makeText(this, "You need 50 Dexterity!", Toast.LENGTH_SHORT).show();
                if (noAds == false) {
                    if (mInterAd.isLoaded()) {
                        mInterAd.show();
                    }
                }
            }
        } else {
            Toast.makeText(this, "You need a Management Degree!", Toast.LENGTH_SHORT).show();
            if (noAds == false) {
                if (mInterAd.isLoaded()) {
                    mInterAd.show();
                }
            }
        }
    }

    /**
     * Gates run in the order nursing progress equal to 35, dexterity 50, charisma 60, intelligence
     * 60, and the first unmet one picks the toast. Success sets salary 100 and shift 8.
     */
    public void applyNurse(View view){

        if ( nursingProgress == nursingGoal ) {
            if (dexterity >= 50) {
                if (charisma >= 60) {
                    if (intelligence >= 60) {
                        currentJob = "Nurse";
                        currentSalary = 100;
                        shiftTime = 8;
                        Toast.makeText(this, "You get the job as a Nurse!", Toast.LENGTH_SHORT).show();
                        if (noAds == false) {
                            if (mInterAd.isLoaded()) {
                                mInterAd.show();
                            }
                        }
                    } else {
                        Toast.makeText(this, "You need 60 Intelligence!", Toast.LENGTH_SHORT).show();
                        if (noAds == false) {
                            if (mInterAd.isLoaded()) {
                                mInterAd.show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "You need 60 Charisma!", Toast.LENGTH_SHORT).show();
                    if (noAds == false) {
                        if (mInterAd.isLoaded()) {
                            mInterAd.show();
                        }
                    }
                }
            } else {
                Toast.makeText(this, "You need 50 Dexterity!", Toast.LENGTH_SHORT).show();
                if (noAds == false) {
                    if (mInterAd.isLoaded()) {
                        mInterAd.show();
                    }
                }
            }
        } else {
            Toast.makeText(this, "You need a Nursing Degree!", Toast.LENGTH_SHORT).show();
            if (noAds == false) {
                if (mInterAd.isLoaded()) {
                    mInterAd.show();
                }
            }
        }
    }

    /**
     * Needs doctorateProgress to equal 50, then dexterity 60, charisma 90 and intelligence 120,
     * checked in that order; success sets salary 140 and shift 9.
     */
    public void applyDoctor(View view){

        if ( doctorateProgress == doctorateGoal ) {
            if (dexterity >= 60) {
                if (charisma >= 90) {
                    if (intelligence >= 120) {
                        currentJob = "Doctor";
                        currentSalary = 140;
                        shiftTime = 9;
                        Toast.makeText(this, "You get the job as a Doctor!", Toast.LENGTH_SHORT).show();
                        if (noAds == false) {
                            if (mInterAd.isLoaded()) {
                                mInterAd.show();
                            }
                        }
                    } else {
                        Toast.makeText(this, "You need 120 Intelligence!", Toast.LENGTH_SHORT).show();
                        if (noAds == false) {
                            if (mInterAd.isLoaded()) {
                                mInterAd.show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "You need 90 Charisma!", Toast.LENGTH_SHORT).show();
                    if (noAds == false) {
                        if (mInterAd.isLoaded()) {
                            mInterAd.show();
                        }
                    }
                }
            } else {
                Toast.makeText(this, "You need 60 Dexterity!", Toast.LENGTH_SHORT).show();
                if (noAds == false) {
                    if (mInterAd.isLoaded()) {
                        mInterAd.show();
                    }
                }
            }
        } else {
            Toast.makeText(this, "You need a Doctorate Degree!", Toast.LENGTH_SHORT).show();
            if (noAds == false) {
                if (mInterAd.isLoaded()) {
                    mInterAd.show();
                }
            }
        }
    }

    /**
     * Checks science progress equal to 70, then dexterity 120, strength 90 and intelligence 200.
     * For example, with progress 70, dexterity 130 and strength 80, the toast asks for 90
     * Strength.
     */
    public void applyRocketScientist(View view){

        if ( scienceProgress == scienceGoal ) {
            if (dexterity >= 120) {
                if (strength >= 90) {
                    if (intelligence >= 200) {
                        currentJob = "Rocket Scientist";
                        currentSalary = 180;
                        shiftTime = 8;
                        Toast.makeText(this, "You get the job as a Rocket Scientist!", Toast.LENGTH_SHORT).show();
                        if (noAds == false) {
                            if (mInterAd.isLoaded()) {
                                mInterAd.show();
                            }
                        }
                    } else {
                        Toast.makeText(this, "You need 200 Intelligence!", Toast.LENGTH_SHORT).show();
                        if (noAds == false) {
                            if (mInterAd.isLoaded()) {
                                mInterAd.show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "You need 90 Strength!", Toast.LENGTH_SHORT).show();
                    if (noAds == false) {
                        if (mInterAd.isLoaded()) {
                            mInterAd.show();
                        }
                    }
                }
            } else {
                Toast.makeText(this, "You need 120 Dexterity!", Toast.LENGTH_SHORT).show();
                if (noAds == false) {
                    if (mInterAd.isLoaded()) {
                        mInterAd.show();
                    }
                }
            }
        } else {
            Toast.makeText(this, "You need a Science Degree!", Toast.LENGTH_SHORT).show();
            if (noAds == false) {
                if (mInterAd.isLoaded()) {
                    mInterAd.show();
                }
            }
        }
    }

    /**
     * The highest tier: businessProgress must equal 100, then dexterity 200, strength 150,
     * charisma 150 and intelligence 250 in that order; success sets salary 200 and shift 6.
     */
    public void applyTechCeo(View view){

        if ( businessProgress == businessGoal ) {
            if (dexterity >= 200) {
                if (strength >= 150) {
                    if (charisma >= 150) {
                        if (intelligence >= 250) {
                            currentJob = "Technology CEO";
                            currentSalary = 200;
                            shiftTime = 6;
                            Toast.makeText(this, "You get the job as a Technology CEO!", Toast.LENGTH_SHORT).show();
                            if (noAds == false) {
                                if (mInterAd.isLoaded()) {
                                    mInterAd.show();
                                }
                            }
                        } else {
                            Toast.makeText(this, "You need 250 Intelligence!", Toast.LENGTH_SHORT).show();
                            if (noAds == false) {
                                if (mInterAd.isLoaded()) {
                                    mInterAd.show();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, "You need 150 Charisma!", Toast.LENGTH_SHORT).show();
                        if (noAds == false) {
                            if (mInterAd.isLoaded()) {
                                mInterAd.show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "You need 150 Strength!", Toast.LENGTH_SHORT).show();
                    if (noAds == false) {
                        if (mInterAd.isLoaded()) {
                            mInterAd.show();
                        }
                    }
                }
            } else {
                Toast.makeText(this, "You need 200 Dexterity!", Toast.LENGTH_SHORT).show();
                if (noAds == false) {
                    if (mInterAd.isLoaded()) {
                        mInterAd.show();
                    }
                }
            }
            } else {
            Toast.makeText(this, "You need a Business Degree!", Toast.LENGTH_SHORT).show();
            if (noAds == false) {
                if (mInterAd.isLoaded()) {
                    mInterAd.show();
                }
            }
        }
    }


    /**
     * Same save as closeJobs, committed before Settings starts. No intent flags are added, so this
     * activity stays below Settings and Back comes back to it.
     */
    public void openSettings(View view) {
        SharedPreferences stats = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor statsEditor = stats.edit();
        statsEditor.putInt("maxHealth", maxHealth);
        statsEditor.putInt("currentHealth", currentHealth);
        statsEditor.putInt("maxEnergy", maxEnergy);
        statsEditor.putInt("currentEnergy", currentEnergy);
        statsEditor.putInt("maxHunger", maxHunger);
        statsEditor.putInt("currentHunger", currentHunger);
        statsEditor.putString("currentJob", currentJob);
        statsEditor.putInt("shiftTime", shiftTime);
        statsEditor.putInt("currentSalary", currentSalary);
        statsEditor.putInt("totalCash", totalCash);
        statsEditor.putInt("strength", strength);
        statsEditor.putInt("intelligence", intelligence);
        statsEditor.putInt("charisma", charisma);
        statsEditor.putInt("constitution", constitution);
        statsEditor.putInt("dexterity", dexterity);
        statsEditor.putString("myGender", charGender);
        statsEditor.putBoolean("enrolledProgramming", enrolledProgramming);
        statsEditor.putInt("programmingProgress", programmingProgress);
        statsEditor.putBoolean("enrolledManagement", enrolledManagement);
        statsEditor.putInt("managementProgress", managementProgress);
        statsEditor.putBoolean("enrolledNursing", enrolledNursing);
        statsEditor.putInt("nursingProgress", nursingProgress);
        statsEditor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        statsEditor.putInt("doctorateProgress", doctorateProgress);
        statsEditor.putBoolean("enrolledScience", enrolledScience);
        statsEditor.putInt("scienceProgress", scienceProgress);
        statsEditor.putBoolean("enrolledBusiness", enrolledBusiness);
        statsEditor.putInt("businessProgress", businessProgress);
        statsEditor.putInt("goldCash", goldCash);

        statsEditor.putBoolean("ownBasicHouse", ownBasicHouse);
        statsEditor.putBoolean("ownMedHouse", ownMedHouse);
        statsEditor.putBoolean("ownTopHouse", ownTopHouse);
        statsEditor.putBoolean("ownCafe", ownCafe);
        statsEditor.putBoolean("ownRestaurant", ownRestaurant);
        statsEditor.putBoolean("ownFFOutlet", ownFFOutlet);
        statsEditor.putBoolean("noAds", noAds);

        statsEditor.commit();

        startActivity(new Intent(this, Settings.class));
    }

    /**
     * Saves again whenever the screen leaves view, such as on Home or when another activity covers
     * it, so job changes persist even without closeJobs. Its key list must match the other two
     * save blocks.
     */
    @Override
    protected void onStop() {
        super.onStop();

        SharedPreferences stats = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor statsEditor = stats.edit();
        statsEditor.putInt("maxHealth", maxHealth);
        statsEditor.putInt("currentHealth", currentHealth);
        statsEditor.putInt("maxEnergy", maxEnergy);
        statsEditor.putInt("currentEnergy", currentEnergy);
        statsEditor.putInt("maxHunger", maxHunger);
        statsEditor.putInt("currentHunger", currentHunger);
        statsEditor.putString("currentJob", currentJob);
        statsEditor.putInt("shiftTime", shiftTime);
        statsEditor.putInt("currentSalary", currentSalary);
        statsEditor.putInt("totalCash", totalCash);
        statsEditor.putInt("strength", strength);
        statsEditor.putInt("intelligence", intelligence);
        statsEditor.putInt("charisma", charisma);
        statsEditor.putInt("constitution", constitution);
        statsEditor.putInt("dexterity", dexterity);
        statsEditor.putString("myGender", charGender);
        statsEditor.putBoolean("enrolledProgramming", enrolledProgramming);
        statsEditor.putInt("programmingProgress", programmingProgress);
        statsEditor.putBoolean("enrolledManagement", enrolledManagement);
        statsEditor.putInt("managementProgress", managementProgress);
        statsEditor.putBoolean("enrolledNursing", enrolledNursing);
        statsEditor.putInt("nursingProgress", nursingProgress);
        statsEditor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        statsEditor.putInt("doctorateProgress", doctorateProgress);
        statsEditor.putBoolean("enrolledScience", enrolledScience);
        statsEditor.putInt("scienceProgress", scienceProgress);
        statsEditor.putBoolean("enrolledBusiness", enrolledBusiness);
        statsEditor.putInt("businessProgress", businessProgress);
        statsEditor.putInt("goldCash", goldCash);

        statsEditor.putBoolean("ownBasicHouse", ownBasicHouse);
        statsEditor.putBoolean("ownMedHouse", ownMedHouse);
        statsEditor.putBoolean("ownTopHouse", ownTopHouse);
        statsEditor.putBoolean("ownCafe", ownCafe);
        statsEditor.putBoolean("ownRestaurant", ownRestaurant);
        statsEditor.putBoolean("ownFFOutlet", ownFFOutlet);
        statsEditor.putBoolean("noAds", noAds);

        statsEditor.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh loop; otherwise the thread would keep posting work for a destroyed
        // activity every 100 ms.
        refreshLoop.interrupt();
    }
}
