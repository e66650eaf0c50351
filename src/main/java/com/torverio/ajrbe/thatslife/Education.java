/*
 * Runs a game screen where the player pays to enrol in one of six courses and then attends
 * four-second sessions. Each session adds one point of course progress and costs energy and
 * hunger. onCreate loads every stat from the "stats" SharedPreferences file into fields, builds
 * one CountDownTimer per course and starts a background thread that redraws the stat bars and
 * course rows every 100 ms on the UI thread. The enrol handlers either charge the fee or start
 * that course's timer, and the timer's onFinish applies the costs and re-enables the button.
 * closeEducation and onStop write the same keys back, and onDestroy stops the loop and all timers.
 */
package com.torverio.ajrbe.thatslife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class Education extends AppCompatActivity {

    /**
     * One timer per course, all built in onCreate with a length of hour * 4 = 4000 ms and a tick
     * every 100 ms, and all cancelled in onDestroy.
     */
    CountDownTimer programmingTimer;
    CountDownTimer managementTimer;
	CountDownTimer nursingTimer;
	CountDownTimer doctorateTimer;
	CountDownTimer scienceTimer;
    CountDownTimer businessTimer;
	
	//health/energy/hunger
    int maxHealth = 100;
    /**
     * Capped at maxHealth by the refresh loop; only the health bar, not this field, is floored at
     * zero there.
     */
    int currentHealth = 100;

    int maxEnergy = 100;
    int currentEnergy = 100;

    int maxHunger = 100;
    /**
     * Drops by 10 per finished session; the refresh loop caps it at maxHunger and floors it at 0.
     */
    int currentHunger = 100;

    /**
     * Saved and loaded under the key "myGender", while the other fields use keys equal to their
     * own names.
     */
    String charGender = "";

    //job
    String currentJob = "";
    int shiftTime = 4;
    int currentSalary = 10;
    /**
     * Pays the course fees; of the job values it is the only one this screen changes, the other
     * three are loaded and written back as they were.
     */
    int totalCash = 0;

    //attributes
    int strength = 0;
    /**
     * This and the other four attributes are only passed through: loaded in onCreate and written
     * back unchanged by both save paths.
     */
    int intelligence = 0;
    int charisma = 0;
    int constitution = 0;
    int dexterity = 0;

    /**
     * Set before each attend attempt to ((1000 * 4) / 1000) * 5 = 4 * 5 = 20, the same amount
     * onFinish later takes from currentEnergy.
     */
    int energyRequired = 0;
    /**
     * Single tick counter shared by all six timers; it is reset to 0 when a session starts and at
     * the end of onFinish, and it drives the running course's progress bar.
     */
    int progressTicks = 0;
    /**
     * Length in milliseconds of one game hour as the timers and the "Attend (4 hours)" label use
     * it. Every session length and cost derives from it: with 2000, a session lasts 8000 ms and
     * costs (8000 / 1000) * 5 = 40 energy.
     */
    int hour = 1000;
	
	/**
	 * This and the six ownership flags below are loaded and written back unchanged, so saving from
	 * this screen keeps the stored values.
	 */
	int goldCash = 0;
	
	boolean ownBasicHouse = false;
    boolean ownMedHouse = false;
    boolean ownTopHouse = false;

    boolean ownCafe = false;
    boolean ownRestaurant = false;
    boolean ownFFOutlet = false;
	
	//Course enrollment vars
    boolean enrolledProgramming = false;
    /**
     * Sessions attended; the course counts as complete only when this equals programmingGoal, and
     * that equality is also what enrolBusiness requires.
     */
    int programmingProgress = 0;
    /**
     * Goals are fixed here and never saved; only progress and enrolment persist.
     */
    int programmingGoal = 20;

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
	
    /** The refresh loop; it is interrupted when the screen is destroyed. */
    Thread refreshLoop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);

        // Hides the status and navigation bars; with the sticky immersive flag a swipe shows them
        // only briefly. The refresh loop reapplies the same flags every 100 ms.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        //Load saved stats
        SharedPreferences mPrefs = getSharedPreferences("stats", Context.MODE_PRIVATE);
        // Each read falls back to the field's initializer when the key is absent, so a first run
        // starts with 100 health, energy and hunger, 0 cash and no course.
        maxHealth = mPrefs.getInt("maxHealth", maxHealth);
        currentHealth = mPrefs.getInt("currentHealth", currentHealth);

        maxEnergy = mPrefs.getInt("maxEnergy", maxEnergy);
        currentEnergy = mPrefs.getInt("currentEnergy", currentEnergy);

        maxHunger = mPrefs.getInt("maxHunger", maxHunger);
        currentHunger = mPrefs.getInt("currentHunger", currentHunger);

        //load job
        currentJob = mPrefs.getString("currentJob", currentJob);
        shiftTime = mPrefs.getInt("shiftTime", shiftTime);
        currentSalary = mPrefs.getInt("currentSalary", currentSalary);
        totalCash = mPrefs.getInt("totalCash", totalCash);

        strength = mPrefs.getInt("strength", strength);
        intelligence = mPrefs.getInt("intelligence", intelligence);
        charisma = mPrefs.getInt("charisma", charisma);
        constitution = mPrefs.getInt("constitution", constitution);
        dexterity = mPrefs.getInt("dexterity", dexterity);

        charGender = mPrefs.getString("myGender", charGender);

        //enrolment loads
        enrolledProgramming = mPrefs.getBoolean("enrolledProgramming", enrolledProgramming);
        programmingProgress = mPrefs.getInt("programmingProgress", programmingProgress);

        enrolledManagement = mPrefs.getBoolean("enrolledManagement", enrolledManagement);
        managementProgress = mPrefs.getInt("managementProgress", managementProgress);

        enrolledNursing = mPrefs.getBoolean("enrolledNursing", enrolledNursing);
        nursingProgress = mPrefs.getInt("nursingProgress", nursingProgress);

        enrolledDoctorate = mPrefs.getBoolean("enrolledDoctorate", enrolledDoctorate);
        doctorateProgress = mPrefs.getInt("doctorateProgress", doctorateProgress);

        enrolledScience = mPrefs.getBoolean("enrolledScience", enrolledScience);
        scienceProgress = mPrefs.getInt("scienceProgress", scienceProgress);

        enrolledBusiness = mPrefs.getBoolean("enrolledBusiness", enrolledBusiness);
        businessProgress = mPrefs.getInt("businessProgress", businessProgress);
		
		//load business data
        goldCash = mPrefs.getInt("goldCash", goldCash);

        ownBasicHouse = mPrefs.getBoolean("ownBasicHouse", ownBasicHouse);
        ownMedHouse = mPrefs.getBoolean("ownMedHouse", ownMedHouse);
        ownTopHouse = mPrefs.getBoolean("ownTopHouse", ownTopHouse);

        ownCafe = mPrefs.getBoolean("ownCafe", ownCafe);
        ownRestaurant = mPrefs.getBoolean("ownRestaurant", ownRestaurant);
        ownFFOutlet = mPrefs.getBoolean("ownFFOutlet", ownFFOutlet);

        // Held in final locals so the anonymous timer classes below can use them.
        final ProgressBar programmingProgressBar = findViewById(R.id.programmingProgressBar);
        final ProgressBar managementProgressBar = findViewById(R.id.managementProgressBar);
        final ProgressBar nursingProgressBar = findViewById(R.id.nursingProgressBar);
        final ProgressBar doctorateProgressBar = findViewById(R.id.doctorateProgressBar);
        final ProgressBar scienceProgressBar = findViewById(R.id.scienceProgressBar);
        final ProgressBar businessProgressBar = findViewById(R.id.businessProgressBar);

        // progressTicks is still 0 here, so every course bar starts empty; setScaleY(2f) doubles
        // each bar's drawn height.
        programmingProgressBar.setProgress(progressTicks);
        programmingProgressBar.setScaleY(2f);

        managementProgressBar.setProgress(progressTicks);
        managementProgressBar.setScaleY(2f);

        nursingProgressBar.setProgress(progressTicks);
        nursingProgressBar.setScaleY(2f);

        doctorateProgressBar.setProgress(progressTicks);
        doctorateProgressBar.setScaleY(2f);

        scienceProgressBar.setProgress(progressTicks);
        scienceProgressBar.setScaleY(2f);

        businessProgressBar.setProgress(progressTicks);
        businessProgressBar.setScaleY(2f);

        // The six timers below differ only in the bar, progress field, button and goal they use.
        programmingTimer = new CountDownTimer(hour * 4, 100) {

            public void onTick(long millisUntilFinished) {
                progressTicks++;
                // Turns ticks into a 0-100 percentage: the divisor is 4000 / 100 = 40 expected
                // ticks, so tick 20 gives 20 * 100 / 40 = 50. Integer division truncates, so tick
                // 3 gives 300 / 40 = 7.
                programmingProgressBar.setProgress(progressTicks * 100 / ((hour * 4) / 100));
            }

            public void onFinish() {
                progressTicks++;
                // The bar is emptied at the end of a session instead of being left full.
                programmingProgressBar.setProgress(0);
                // Costs 4 * 5 = 20 energy and 20 / 2 = 10 hunger. Energy is not floored here;
                // instead enrolProgramming refuses to start a session when currentEnergy is below
                // 20.
                currentEnergy = currentEnergy - ((hour * 4) / 1000) * 5;
                currentHunger = currentHunger - (((hour * 4) / 1000) * 5) / 2;
				programmingProgress = programmingProgress + 1;
				// Health only suffers once hunger is at or below 0 after the deduction: with
				// hunger at 10, one session leaves it at 0 and costs 10 health.
				if ( currentHunger <= 0 ) {
					currentHealth = currentHealth - (((hour * 4) / 1000) * 5) / 2;
				}

                // Re-enables the button the handler disabled when it started the timer, allowing
                // the next session.
                findViewById(R.id.enrolProgramming).setEnabled(true);

                // Tested after the increment, so the session that reaches the goal shows the
                // completion toast; the refresh loop then relabels the button "Complete!".
                if ( programmingProgress == programmingGoal ) {
					Toast.makeText(Education.this, "You complete your degree!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Education.this, "Success!", Toast.LENGTH_SHORT).show();
				}

                // Cleared so that the next session, of this course or another, starts its bar from
                // 0.
                progressTicks = 0;
            }
        };

        // Same as programmingTimer, using the management bar, progress, button and a goal of 25.
        managementTimer = new CountDownTimer(hour * 4, 100) {

            public void onTick(long millisUntilFinished) {
                progressTicks++;
                managementProgressBar.setProgress(progressTicks * 100 / ((hour * 4) / 100));
            }

            public void onFinish() {
                progressTicks++;
                managementProgressBar.setProgress(0);
                currentEnergy = currentEnergy - ((hour * 4) / 1000) * 5;
                currentHunger = currentHunger - (((hour * 4) / 1000) * 5) / 2;
				managementProgress = managementProgress + 1;
				if ( currentHunger <= 0 ) {
					currentHealth = currentHealth - (((hour * 4) / 1000) * 5) / 2;
				}

                findViewById(R.id.enrolManagement).setEnabled(true);

                if ( managementProgress == managementGoal ) {
					Toast.makeText(Education.this, "You complete your degree!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Education.this, "Success!", Toast.LENGTH_SHORT).show();
				}

                progressTicks = 0;
            }
        };

        // Same pattern with a goal of 35.
        nursingTimer = new CountDownTimer(hour * 4, 100) {

            public void onTick(long millisUntilFinished) {
                progressTicks++;
                nursingProgressBar.setProgress(progressTicks * 100 / ((hour * 4) / 100));
            }

            public void onFinish() {
                progressTicks++;
                nursingProgressBar.setProgress(0);
                currentEnergy = currentEnergy - ((hour * 4) / 1000) * 5;
                currentHunger = currentHunger - (((hour * 4) / 1000) * 5) / 2;
				nursingProgress = nursingProgress + 1;
				if ( currentHunger <= 0 ) {
					currentHealth = currentHealth - (((hour * 4) / 1000) * 5) / 2;
				}

                findViewById(R.id.enrolNursing).setEnabled(true);

                // Reaching 35 here is the condition enrolDoctorate checks before it does anything
                // else.
                if ( nursingProgress == nursingGoal ) {
					Toast.makeText(Education.this, "You complete your degree!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Education.this, "Success!", Toast.LENGTH_SHORT).show();
				}

                progressTicks = 0;
            }
        };

        // Same pattern with a goal of 50.
        doctorateTimer = new CountDownTimer(hour * 4, 100) {

            public void onTick(long millisUntilFinished) {
                progressTicks++;
                doctorateProgressBar.setProgress(progressTicks * 100 / ((hour * 4) / 100));
            }

            public void onFinish() {
                progressTicks++;
                doctorateProgressBar.setProgress(0);
                currentEnergy = currentEnergy - ((hour * 4) / 1000) * 5;
                currentHunger = currentHunger - (((hour * 4) / 1000) * 5) / 2;
				doctorateProgress = doctorateProgress + 1;
				if ( currentHunger <= 0 ) {
					currentHealth = currentHealth - (((hour * 4) / 1000) * 5) / 2;
				}

                findViewById(R.id.enrolDoctorate).setEnabled(true);

                if ( doctorateProgress == doctorateGoal ) {
					Toast.makeText(Education.this, "You complete your degree!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Education.this, "Success!", Toast.LENGTH_SHORT).show();
				}

                progressTicks = 0;
            }
        };

        // Same pattern with a goal of 70.
        scienceTimer = new CountDownTimer(hour * 4, 100) {

            public void onTick(long millisUntilFinished) {
                progressTicks++;
                scienceProgressBar.setProgress(progressTicks * 100 / ((hour * 4) / 100));
            }

            public void onFinish() {
                progressTicks++;
                scienceProgressBar.setProgress(0);
                currentEnergy = currentEnergy - ((hour * 4) / 1000) * 5;
                currentHunger = currentHunger - (((hour * 4) / 1000) * 5) / 2;
				scienceProgress = scienceProgress + 1;
				if ( currentHunger <= 0 ) {
					currentHealth = currentHealth - (((hour * 4) / 1000) * 5) / 2;
				}

                findViewById(R.id.enrolScience).setEnabled(true);

                if ( scienceProgress == scienceGoal ) {
					Toast.makeText(Education.this, "You complete your degree!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Education.this, "Success!", Toast.LENGTH_SHORT).show();
				}

                progressTicks = 0;
            }
        };

        // Same pattern with a goal of 100.
        businessTimer = new CountDownTimer(hour * 4, 100) {

            public void onTick(long millisUntilFinished) {
                progressTicks++;
                businessProgressBar.setProgress(progressTicks * 100 / ((hour * 4) / 100));
            }

            public void onFinish() {
                progressTicks++;
                businessProgressBar.setProgress(0);
                currentEnergy = currentEnergy - ((hour * 4) / 1000) * 5;
                currentHunger = currentHunger - (((hour * 4) / 1000) * 5) / 2;
				businessProgress = businessProgress + 1;
				if ( currentHunger <= 0 ) {
					currentHealth = currentHealth - (((hour * 4) / 1000) * 5) / 2;
				}

                findViewById(R.id.enrolBusiness).setEnabled(true);

                if ( businessProgress == businessGoal ) {
					Toast.makeText(Education.this, "You complete your degree!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Education.this, "Success!", Toast.LENGTH_SHORT).show();
				}

                progressTicks = 0;
            }
        };

        // The thread itself only sleeps and posts work, because views may be changed only on the
        // UI thread; every view update goes through runOnUiThread.
        refreshLoop = new Thread() {

            @Override
            public void run() {

                try {
                    // Ends when onDestroy interrupts it: either this check sees the flag, or sleep
                    // throws InterruptedException and the empty catch lets run return.
                    while (!isInterrupted()) {
                        Thread.sleep(100);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Reapplied each pass so the bars hidden in onCreate are hidden
                                // again after the system shows them.
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

                                TextView healthInt = findViewById(R.id.healthInt);
                                TextView energyInt = findViewById(R.id.energyInt);
                                TextView hungerInt = findViewById(R.id.hungerInt);

                                TextView foodCash = findViewById(R.id.foodCash);
                                // Shows cash within 100 ms of any fee an enrol handler charges.
                                foodCash.setText("Current Cash: " + totalCash);

                                // Caps each current value at its max here rather than where values
                                // change; with a loaded currentHealth of 120 and maxHealth of 100,
                                // the field becomes 100 and is saved that way.
                                if (currentHunger > maxHunger) {
                                    currentHunger = maxHunger;
                                }

                                if (currentHealth > maxHealth) {
                                    currentHealth = maxHealth;
                                }

                                if (currentEnergy > maxEnergy) {
                                    currentEnergy = maxEnergy;
                                }

                                healthInt.setText(currentHealth + " / " + maxHealth);
                                energyInt.setText(currentEnergy + " / " + maxEnergy);
                                hungerInt.setText(currentHunger + " / " + maxHunger);

                                ProgressBar healthBar = findViewById(R.id.healthBar);
                                ProgressBar energyBar = findViewById(R.id.energyBar);
                                ProgressBar hungerBar = findViewById(R.id.hungerBar);

                                // setMax comes before setProgress so each bar measures progress
                                // against the current maximum.
                                healthBar.setMax(maxHealth);
                                healthBar.setProgress(currentHealth);

                                energyBar.setMax(maxEnergy);
                                energyBar.setProgress(currentEnergy);

                                hungerBar.setMax(maxHunger);
                                hungerBar.setProgress(currentHunger);

                                // These checks only touch the bars; of the three fields only
                                // currentHunger is floored at 0, just below.
                                if (healthBar.getProgress() <= 0) {
                                    healthBar.setProgress(0);
                                }

                                if (energyBar.getProgress() <= 0) {
                                    energyBar.setProgress(0);
                                }

                                if (hungerBar.getProgress() <= 0) {
                                    hungerBar.setProgress(0);
                                }

                                if (currentHunger <= 0) {
                                    currentHunger = 0;
                                }

                                // A course row is updated only once enrolled, so an unenrolled
                                // course keeps its layout text. The label is set to "Attend (4
                                // hours)" each pass and then replaced with "Complete!" while
                                // progress equals the goal.
                                if ( enrolledProgramming ) {
                                    Button enrol = findViewById(R.id.enrolProgramming);
                                    enrol.setText("Attend (4 hours)");

                                    if ( programmingProgress == programmingGoal ) {
                                        enrol.setText("Complete!");
                                    }

                                    TextView programmingIntProgress = findViewById(R.id.programmingProgress);
                                    programmingIntProgress.setText(programmingProgress + " / " + programmingGoal);
                                }

                                if ( enrolledManagement ) {
                                    Button enrol = findViewById(R.id.enrolManagement);
                                    enrol.setText("Attend (4 hours)");

                                    if ( managementProgress == managementGoal ) {
                                        enrol.setText("Complete!");
                                    }

                                    TextView managementIntProgress = findViewById(R.id.managementProgress);
                                    managementIntProgress.setText(managementProgress + " / " + managementGoal);
                                }

                                if ( enrolledNursing ) {
                                    Button enrol = findViewById(R.id.enrolNursing);
                                    enrol.setText("Attend (4 hours)");

                                    if ( nursingProgress == nursingGoal ) {
                                        enrol.setText("Complete!");
                                    }

                                    TextView nursingIntProgress = findViewById(R.id.nursingProgress);
                                    nursingIntProgress.setText(nursingProgress + " / " + nursingGoal);
                                }

                                if ( enrolledDoctorate ) {
                                    Button enrol = findViewById(R.id.enrolDoctorate);
                                    enrol.setText("Attend (4 hours)");

                                    if ( doctorateProgress == doctorateGoal ) {
                                        enrol.setText("Complete!");
                                    }

                                    TextView doctorateIntProgress = findViewById(R.id.doctorateProgress);
                                    doctorateIntProgress.setText(doctorateProgress + " / " + doctorateGoal);
                                }

                                if ( enrolledScience ) {
                                    Button enrol = findViewById(R.id.enrolScience);
                                    enrol.setText("Attend (4 hours)");

                                    if ( scienceProgress == scienceGoal ) {
                                        enrol.setText("Complete!");
                                    }

                                    TextView scienceIntProgress = findViewById(R.id.scienceProgress);
                                    scienceIntProgress.setText(scienceProgress + " / " + scienceGoal);
                                }

                                if ( enrolledBusiness ) {
                                    Button enrol = findViewById(R.id.enrolBusiness);
                                    enrol.setText("Attend (4 hours)");

                                    if ( businessProgress == businessGoal ) {
                                        enrol.setText("Complete!");
                                    }

                                    TextView businessIntProgress = findViewById(R.id.businessProgress);
                                    businessIntProgress.setText(businessProgress + " / " + businessGoal);
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        // Started last, after the fields, bars and timers it reads are ready.
        refreshLoop.start();
    }

    /**
     * Saves every loaded key, then returns to MainActivity. FLAG_ACTIVITY_CLEAR_TOP finishes the
     * activities above an existing MainActivity, this screen included. v is never read, which lets
     * onBackPressed pass null.
     */
    public void closeEducation(View v) {
        SharedPreferences mPrefs = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();

        mEditor.putInt("maxHealth", maxHealth);
        mEditor.putInt("currentHealth", currentHealth);

        mEditor.putInt("maxEnergy", maxEnergy);
        mEditor.putInt("currentEnergy", currentEnergy);

        mEditor.putInt("maxHunger", maxHunger);
        mEditor.putInt("currentHunger", currentHunger);

        mEditor.putString("currentJob", currentJob);
        mEditor.putInt("shiftTime", shiftTime);
        mEditor.putInt("currentSalary", currentSalary);
        mEditor.putInt("totalCash", totalCash);

        mEditor.putInt("strength", strength);
        mEditor.putInt("intelligence", intelligence);
        mEditor.putInt("charisma", charisma);
        mEditor.putInt("constitution", constitution);
        mEditor.putInt("dexterity", dexterity);

        mEditor.putString("myGender", charGender);

        mEditor.putBoolean("enrolledProgramming", enrolledProgramming);
        mEditor.putInt("programmingProgress", programmingProgress);

        mEditor.putBoolean("enrolledManagement", enrolledManagement);
        mEditor.putInt("managementProgress", managementProgress);

        mEditor.putBoolean("enrolledNursing", enrolledNursing);
        mEditor.putInt("nursingProgress", nursingProgress);

        mEditor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        mEditor.putInt("doctorateProgress", doctorateProgress);

        mEditor.putBoolean("enrolledScience", enrolledScience);
        mEditor.putInt("scienceProgress", scienceProgress);

        mEditor.putBoolean("enrolledBusiness", enrolledBusiness);
        mEditor.putInt("businessProgress", businessProgress);
		
		mEditor.putInt("goldCash", goldCash);
        mEditor.putBoolean("ownBasicHouse", ownBasicHouse);
        mEditor.putBoolean("ownMedHouse", ownMedHouse);
        mEditor.putBoolean("ownTopHouse", ownTopHouse);
        mEditor.putBoolean("ownCafe", ownCafe);
        mEditor.putBoolean("ownRestaurant", ownRestaurant);
        mEditor.putBoolean("ownFFOutlet", ownFFOutlet);
		
        // commit writes synchronously, unlike apply, so the values are stored before the next
        // screen is started.
        mEditor.commit();

        Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /** Back leaves as the close button does, so no screen below comes back with older values. */
    @Override
    public void onBackPressed() {
        closeEducation(null);
    }

    /**
     * The first click on an unenrolled course buys it for 1000; later clicks attend a session
     * unless the goal is reached. All six handlers follow this two-step flow with their own fee
     * and fields.
     */
    public void enrolProgramming(View v) {
        if ( !enrolledProgramming ) {
            // Exactly 1000 cash is enough, leaving 0.
            if ( totalCash >= 1000 ) {
                enrolledProgramming = true;

                totalCash = totalCash - 1000;

                // Enrolling starts the count at 0 and does not start a session; the next click
                // does.
                programmingProgress = 0;

                Toast.makeText(Education.this, "You enrol onto a Programming Degree!", Toast.LENGTH_SHORT).show();

                Button enrollButton = findViewById(R.id.enrolProgramming);
                enrollButton.setText("Attend (4 hours)");
            } else {
                Toast.makeText(Education.this, "Not enough cash!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Once the goal is reached, further clicks only show this message.
            if ( programmingProgress == programmingGoal ) {
                Toast.makeText(Education.this, "You have completed this degree!", Toast.LENGTH_SHORT).show();
            } else {
                // Exactly 20 energy is enough, because only a requirement greater than
                // currentEnergy is refused; the session then leaves energy at 0.
                energyRequired = ((hour * 4) / 1000) * 5;

                Button enroll = findViewById(R.id.enrolProgramming);

                if ( energyRequired > currentEnergy ) {
                    Toast.makeText(Education.this, "Not enough energy!", Toast.LENGTH_SHORT).show();
                } else {
                    // Reset before starting because progressTicks is shared with the other
                    // courses' timers.
                    progressTicks = 0;
                    // Disabled so the running timer cannot be started again mid-session; onFinish
                    // enables it again.
                    enroll.setEnabled(false);
                    programmingTimer.start();
                }
            }
        }
    }

    /**
     * Same flow as enrolProgramming with a fee of 2000 and a goal of 25.
     */
    public void enrolManagement(View v) {
        if ( !enrolledManagement ) {
            if ( totalCash >= 2000 ) {
                enrolledManagement = true;

                totalCash = totalCash - 2000;

                managementProgress = 0;

                Toast.makeText(Education.this, "You enrol onto a Management Degree!", Toast.LENGTH_SHORT).show();

                Button enrollButton = findViewById(R.id.enrolManagement);
                enrollButton.setText("Attend (4 hours)");
            } else {
                Toast.makeText(Education.this, "Not enough cash!", Toast.LENGTH_SHORT).show();
            }
        } else {
            if ( managementProgress == managementGoal ) {
                Toast.makeText(Education.this, "You have completed this degree!", Toast.LENGTH_SHORT).show();
            } else {
                energyRequired = ((hour * 4) / 1000) * 5;

                Button enroll = findViewById(R.id.enrolManagement);

                if (energyRequired > currentEnergy) {
                    Toast.makeText(Education.this, "Not enough energy!", Toast.LENGTH_SHORT).show();
                } else {
                    progressTicks = 0;
                    enroll.setEnabled(false);
                    managementTimer.start();
                }
            }
        }
    }

    /**
     * Same flow with a fee of 3000 and a goal of 35. Finishing it is what enrolDoctorate requires.
     */
    public void enrolNursing(View v) {
        if ( !enrolledNursing ) {
            if ( totalCash >= 3000 ) {
                enrolledNursing = true;

                totalCash = totalCash - 3000;

                nursingProgress = 0;

                Toast.makeText(Education.this, "You enrol onto a Nursing Degree!", Toast.LENGTH_SHORT).show();

                Button enrollButton = findViewById(R.id.enrolNursing);
                enrollButton.setText("Attend (4 hours)");
            } else {
                Toast.makeText(Education.this, "Not enough cash!", Toast.LENGTH_SHORT).show();
            }
        } else {
            if ( nursingProgress == nursingGoal ) {
                Toast.makeText(Education.this, "You have completed this degree!", Toast.LENGTH_SHORT).show();
            } else {
                energyRequired = ((hour * 4) / 1000) * 5;

                Button enroll = findViewById(R.id.enrolNursing);

                if (energyRequired > currentEnergy) {
                    Toast.makeText(Education.this, "Not enough energy!", Toast.LENGTH_SHORT).show();
                } else {
                    progressTicks = 0;
                    enroll.setEnabled(false);
                    nursingTimer.start();
                }
            }
        }
    }

    /**
     * Requires a finished nursing course, progress equal to nursingGoal. This prerequisite is
     * checked on every click, for attending as well as enrolling. Fee 6000, goal 50.
     */
    public void enrolDoctorate(View v) {
        // The prerequisite is tested before the enrolment state, so without the nursing degree no
        // fee is charged and no session starts.
        if ( nursingProgress == nursingGoal ) {
            if (!enrolledDoctorate) {
                if (totalCash >= 6000) {
                    enrolledDoctorate = true;
                    totalCash = totalCash - 6000;

                    doctorateProgress = 0;

                    Toast.makeText(Education.this, "You enrol onto a Doctorate Degree!", Toast.LENGTH_SHORT).show();

                    Button enrollButton = findViewById(R.id.enrolDoctorate);
                    enrollButton.setText("Attend (4 hours)");
                } else {
                    Toast.makeText(Education.this, "Not enough cash!", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (doctorateProgress == doctorateGoal) {
                    Toast.makeText(Education.this, "You have completed this degree!", Toast.LENGTH_SHORT).show();
                } else {
                    // Same energy rule as the other courses: 20 needed, and exactly 20 is enough.
                    energyRequired = ((hour * 4) / 1000) * 5;

                    Button enroll = findViewById(R.id.enrolDoctorate);

                    if (energyRequired > currentEnergy) {
                        Toast.makeText(Education.this, "Not enough energy!", Toast.LENGTH_SHORT).show();
                    } else {
                        progressTicks = 0;
                        enroll.setEnabled(false);
                        doctorateTimer.start();
                    }
                }
            }
        } else {
            Toast.makeText(Education.this, "You need a Nursing degree!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow with a fee of 10000 and a goal of 70, and no prerequisite course.
     */
    public void enrolScience(View v) {
        if ( !enrolledScience ) {
            if ( totalCash >= 10000 ) {
                enrolledScience = true;
                totalCash = totalCash - 10000;

                scienceProgress = 0;

                Toast.makeText(Education.this, "You enrol onto a Science Degree!", Toast.LENGTH_SHORT).show();

                Button enrollButton = findViewById(R.id.enrolScience);
                enrollButton.setText("Attend (4 hours)");
            } else {
                Toast.makeText(Education.this, "Not enough cash!", Toast.LENGTH_SHORT).show();
            }
        } else {
            if ( scienceProgress == scienceGoal ) {
                Toast.makeText(Education.this, "You have completed this degree!", Toast.LENGTH_SHORT).show();
            } else {
                energyRequired = ((hour * 4) / 1000) * 5;

                Button enroll = findViewById(R.id.enrolScience);

                if ( energyRequired > currentEnergy ) {
                    Toast.makeText(Education.this, "Not enough energy!", Toast.LENGTH_SHORT).show();
                } else {
                    progressTicks = 0;
                    enroll.setEnabled(false);
                    scienceTimer.start();
                }
            }
        }
    }

    /**
     * Requires a finished programming course, progress equal to programmingGoal. It is checked on
     * every click, for attending as well as enrolling. Fee 15000, goal 100.
     */
    public void enrolBusiness(View v) {
        // With programmingProgress at 19 of 20, every click only shows the Programming-degree
        // message, whether or not the player is enrolled here.
        if ( programmingProgress == programmingGoal ) {
            if (!enrolledBusiness) {
                if (totalCash >= 15000) {
                    enrolledBusiness = true;
                    totalCash = totalCash - 15000;

                    businessProgress = 0;

                    Toast.makeText(Education.this, "You enrol onto a Business Degree!", Toast.LENGTH_SHORT).show();

                    Button enrollButton = findViewById(R.id.enrolBusiness);
                    enrollButton.setText("Attend (4 hours)");
                } else {
                    Toast.makeText(Education.this, "Not enough cash!", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (businessProgress == businessGoal) {
                    Toast.makeText(Education.this, "You have completed this degree!", Toast.LENGTH_SHORT).show();
                } else {
                    energyRequired = ((hour * 4) / 1000) * 5;

                    Button enroll = findViewById(R.id.enrolBusiness);

                    if (energyRequired > currentEnergy) {
                        Toast.makeText(Education.this, "Not enough energy!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reset before starting because the counter is shared with the other
                        // courses' timers.
                        progressTicks = 0;
                        enroll.setEnabled(false);
                        businessTimer.start();
                    }
                }
            }
        } else {
            Toast.makeText(Education.this, "You need a Programming degree!", Toast.LENGTH_SHORT).show();
        }
    }

    //Saves data when it stops/exits
    @Override
    protected void onStop() {
        // Writes the same keys as closeEducation. It runs whenever the screen leaves view,
        // including after closeEducation starts MainActivity, so in that case the values are
        // written twice.
        super.onStop();

        SharedPreferences mPrefs = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();

        mEditor.putInt("maxHealth", maxHealth);
        mEditor.putInt("currentHealth", currentHealth);

        mEditor.putInt("maxEnergy", maxEnergy);
        mEditor.putInt("currentEnergy", currentEnergy);

        mEditor.putInt("maxHunger", maxHunger);
        mEditor.putInt("currentHunger", currentHunger);

        mEditor.putString("currentJob", currentJob);
        mEditor.putInt("shiftTime", shiftTime);
        mEditor.putInt("currentSalary", currentSalary);
        mEditor.putInt("totalCash", totalCash);

        mEditor.putInt("strength", strength);
        mEditor.putInt("intelligence", intelligence);
        mEditor.putInt("charisma", charisma);
        mEditor.putInt("constitution", constitution);
        mEditor.putInt("dexterity", dexterity);

        mEditor.putString("myGender", charGender);

        mEditor.putBoolean("enrolledProgramming", enrolledProgramming);
        mEditor.putInt("programmingProgress", programmingProgress);

        mEditor.putBoolean("enrolledManagement", enrolledManagement);
        mEditor.putInt("managementProgress", managementProgress);

        mEditor.putBoolean("enrolledNursing", enrolledNursing);
        mEditor.putInt("nursingProgress", nursingProgress);

        mEditor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        mEditor.putInt("doctorateProgress", doctorateProgress);

        mEditor.putBoolean("enrolledScience", enrolledScience);
        mEditor.putInt("scienceProgress", scienceProgress);

        mEditor.putBoolean("enrolledBusiness", enrolledBusiness);
        mEditor.putInt("businessProgress", businessProgress);
		
		mEditor.putInt("goldCash", goldCash);
        mEditor.putBoolean("ownBasicHouse", ownBasicHouse);
        mEditor.putBoolean("ownMedHouse", ownMedHouse);
        mEditor.putBoolean("ownTopHouse", ownTopHouse);
        mEditor.putBoolean("ownCafe", ownCafe);
        mEditor.putBoolean("ownRestaurant", ownRestaurant);
        mEditor.putBoolean("ownFFOutlet", ownFFOutlet);
		
        mEditor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting wakes the loop from sleep and ends it, so it stops posting updates to a
        // destroyed screen.
        refreshLoop.interrupt();
        // A session still running when the screen goes is dropped: it neither costs nor gains.
        programmingTimer.cancel();
        managementTimer.cancel();
        nursingTimer.cancel();
        doctorateTimer.cancel();
        scienceTimer.cancel();
        businessTimer.cancel();
    }
}
