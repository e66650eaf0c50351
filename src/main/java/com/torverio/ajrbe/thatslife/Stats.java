/*
 * Runs the player's stats screen: onCreate copies the saved player state from the "stats"
 * preferences into fields, starts a thread that posts a UI refresh about every 100 ms, and builds
 * five training-session countdown timers. A button handler checks energy, disables all five
 * buttons and starts one timer, whose onFinish raises one stat, spends energy and hunger, and
 * re-enables the buttons. Each refresh caps the current values at their maxima, redraws the text
 * and bars, and opens the death dialog while health is at or below 0. closeStats and onStop write
 * every field back under the same keys, and the dialog's restart resets the core stats in memory.
 * Fields are read and changed on the main thread, since the loop posts its work through
 * runOnUiThread and the timers are created in onCreate.
 */
package com.torverio.ajrbe.thatslife;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * While the screen is open, player state lives only in these fields; a change reaches storage only
 * when closeStats or onStop writes it.
 */
public class Stats extends AppCompatActivity {

    //VARIABLES
    //Set starting stats
    int maxHealth = 100;
    int currentHealth = maxHealth;

    int maxEnergy = 100;
    int currentEnergy = maxEnergy;

    int maxHunger = 100;
    int currentHunger = maxHunger;

    /**
     * An empty value means no character has been chosen yet; onCreate then opens GenderSelect, and
     * the refresh sets a picture only for "female" or "male".
     */
    String charGender = "";
    String currentJob = "";
    /**
     * The job and cash fields are only loaded, saved and reset on this screen; nothing here spends
     * or earns them.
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
     * Milliseconds per in-game hour. Sessions last 4 or 6 hours, so 4000 or 6000 ms, and cost
     * (duration / 1000) * 5 energy, which is 20 or 30.
     */
    int hour = 1000;
    /**
     * Scratch value that each button handler sets just before its energy check; nothing else reads
     * it.
     */
    int energyRequired = 0;

    /**
     * One tick counter shared by all five timers; each handler sets it to 0 before it starts its
     * timer.
     */
    int progressTicks = 0;

    /**
     * Gold and property flags are only carried through load and save, and they keep their values
     * through a restart from the death dialog.
     */
    int goldCash = 0;
    boolean ownBasicHouse = false;
    boolean ownMedHouse = false;
    boolean ownTopHouse = false;
    boolean ownCafe = false;
    boolean ownRestaurant = false;
    boolean ownFFOutlet = false;

    /**
     * Points added to the trained stat for each finished session; the maximum-stat gains use twice
     * this, so 6 with the value 3.
     */
    int statsValue = 3;

    //EDUCATION
    boolean enrolledProgramming = false;
    /**
     * Education enrollment and progress pass through load and save unchanged on this screen.
     */
    int programmingProgress = 0;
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
    int scienceGoal = 60;
    boolean enrolledBusiness = false;
    int businessProgress = 0;
    int businessGoal = 80;

    //AD VARIABLES
    boolean noAds = false;


    //TIMERS
    CountDownTimer weightsTimer;
    CountDownTimer bookTimer;
    CountDownTimer partyTimer;
    CountDownTimer rowingTimer;
    CountDownTimer treadmillTimer;

    /** The refresh loop; it is interrupted when the screen is destroyed. */
    Thread refreshLoop;

    /**
     * Loads state, sends the player to GenderSelect if no gender is stored, then starts the
     * refresh loop and prepares the session bars and timers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);

        //Hide status bar for full fullscreen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The same "stats" file and key names are written in closeStats and onStop, so a key
        // renamed in one place must be renamed in all three.
        SharedPreferences settings = getSharedPreferences("stats", Context.MODE_PRIVATE);

        // Each read passes the field's current value as the default, so a key that was never saved
        // leaves the field initialiser in place, such as 100 for maxHealth.
        maxHealth = settings.getInt("maxHealth", maxHealth);
        currentHealth = settings.getInt("currentHealth", currentHealth);

        maxEnergy = settings.getInt("maxEnergy", maxEnergy);
        currentEnergy = settings.getInt("currentEnergy", currentEnergy);

        maxHunger = settings.getInt("maxHunger", maxHunger);
        currentHunger = settings.getInt("currentHunger", currentHunger);

        currentJob = settings.getString("currentJob", currentJob);
        shiftTime = settings.getInt("shiftTime", shiftTime);
        currentSalary = settings.getInt("currentSalary", currentSalary);
        totalCash = settings.getInt("totalCash", totalCash);
        strength = settings.getInt("strength", strength);
        intelligence = settings.getInt("intelligence", intelligence);
        charisma = settings.getInt("charisma", charisma);
        constitution = settings.getInt("constitution", constitution);
        dexterity = settings.getInt("dexterity", dexterity);
        // Gender is stored under the key "myGender", not under the field's name.
        charGender = settings.getString("myGender", charGender);

        enrolledProgramming = settings.getBoolean("enrolledProgramming", enrolledProgramming);
        programmingProgress = settings.getInt("programmingProgress", programmingProgress);
        enrolledManagement = settings.getBoolean("enrolledManagement", enrolledManagement);
        managementProgress = settings.getInt("managementProgress", managementProgress);
        enrolledNursing = settings.getBoolean("enrolledNursing", enrolledNursing);
        nursingProgress = settings.getInt("nursingProgress", nursingProgress);
        enrolledDoctorate = settings.getBoolean("enrolledDoctorate", enrolledDoctorate);
        doctorateProgress = settings.getInt("doctorateProgress", doctorateProgress);
        enrolledScience = settings.getBoolean("enrolledScience", enrolledScience);
        scienceProgress = settings.getInt("scienceProgress", scienceProgress);
        enrolledBusiness = settings.getBoolean("enrolledBusiness", enrolledBusiness);
        businessProgress = settings.getInt("businessProgress", businessProgress);

        goldCash = settings.getInt("goldCash", goldCash);
        ownBasicHouse = settings.getBoolean("ownBasicHouse",ownBasicHouse);
        ownMedHouse = settings.getBoolean("ownMedHouse",ownMedHouse);
        ownTopHouse = settings.getBoolean("ownTopHouse",ownTopHouse);

        ownCafe = settings.getBoolean("ownCafe",ownCafe);
        ownRestaurant = settings.getBoolean("ownRestaurant",ownRestaurant);
        ownFFOutlet = settings.getBoolean("ownFFOutlet", ownFFOutlet);

        noAds = settings.getBoolean("noAds", noAds);

        // onCreate carries on after this startActivity, so the refresh loop and the timers are
        // still set up while GenderSelect is shown on top.
        if(charGender.equals("")){
            Intent gender = new Intent(this, GenderSelect.class);
            startActivity(gender);
        }

        // The thread only sleeps and posts; every view lookup and field change happens in the
        // posted Runnable on the main thread.
        refreshLoop = new Thread(){
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // An interrupt during the sleep throws InterruptedException and ends the
                        // loop; one that arrives while posting is caught by the isInterrupted
                        // check on the next pass.
                        Thread.sleep(100);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The fullscreen flags from onCreate are set again on every pass,
                                // so that mode is restored if the flags were cleared.
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

                                ImageView profilePic = findViewById(R.id.profile_image);

                                // Any other value, including the empty string, leaves the picture
                                // as it was.
                                if (charGender.equals("female")) {
                                    profilePic.setImageResource(R.drawable.female);
                                } else if (charGender.equals("male")) {
                                    profilePic.setImageResource(R.drawable.male);
                                }

                                TextView healthInt = findViewById(R.id.healthInt);
                                TextView energyInt = findViewById(R.id.energyInt);
                                TextView hungerInt = findViewById(R.id.hungerInt);

                                TextView strstat  = findViewById(R.id.strengthStat);
                                TextView intstat  = findViewById(R.id.intelligenceStat);
                                TextView constat  = findViewById(R.id.constitutionStat);
                                TextView dexstat  = findViewById(R.id.dexterityStat);
                                TextView charstat  = findViewById(R.id.charismaStat);

                                strstat.setText("Strength: " + strength);
                                intstat.setText("Intelligence: " + intelligence);
                                constat.setText("Constitution: " + constitution);
                                dexstat.setText("Dexterity: " + dexterity);
                                charstat.setText("Charisma: " + charisma);

                                //CODE TO SET FINAL VALUE OF STATS TO MAX IF EXCEEDED
                                if(currentHunger > maxHunger){
                                    // The caps write back to the fields, so the next save stores
                                    // the capped value; for example, currentHunger 110 with
                                    // maxHunger 100 becomes 100.
                                    currentHunger = maxHunger;
                                }
                                if(currentHealth > maxHealth){
                                    currentHealth = maxHealth;
                                }
                                if(currentEnergy > maxEnergy){
                                    currentEnergy = maxEnergy;
                                }

                                // The text shows the field values as they are, so a negative
                                // health or energy such as -5 is shown as "-5 / 100", while the
                                // bars below sit at 0.
                                healthInt.setText(currentHealth + " / " + maxHealth);
                                energyInt.setText(currentEnergy + " / " +  maxEnergy);
                                hungerInt.setText(currentHunger + " / " + maxHunger);

                                final ProgressBar healthBar, energyBar, hungerBar;

                                healthBar = findViewById(R.id.healthBar);
                                energyBar = findViewById(R.id.energyBar);
                                hungerBar = findViewById(R.id.hungerBar);

                                // setMax comes before setProgress so that a value above the old
                                // maximum, after a max-stat gain, is not cut down to that old
                                // maximum.
                                healthBar.setMax(maxHealth);
                                healthBar.setProgress(currentHealth);

                                energyBar.setMax(maxEnergy);
                                energyBar.setProgress(currentEnergy);

                                hungerBar.setMax(maxHunger);
                                hungerBar.setProgress(currentHunger);

                                //CODE TO SET PROGRESS TO 0 IF BELOW ZERO
                                if(healthBar.getProgress() <= 0){
                                    healthBar.setProgress(0);
                                }
                                if(energyBar.getProgress() <= 0){
                                    energyBar.setProgress(0);
                                }
                                if(hungerBar.getProgress() <= 0){
                                    hungerBar.setProgress(0);
                                }

                                // Only hunger is floored at 0 in its field; health and energy may
                                // stay below 0 until something raises them.
                                if(currentHunger <= 0){
                                    currentHunger = 0;
                                }

                                // This check runs on every refresh for as long as health stays
                                // at or below 0; showAlertDialog shows one dialog at a time.
                                if(currentHealth <= 0){
                                    showAlertDialog();
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // Thread stopped; end the refresh loop
                }
            }
        };
        // Started once in each onCreate; onDestroy interrupts it.
        refreshLoop.start();

        // Declared final so the anonymous timers below can use them.
        final ProgressBar weightsBar, bookBar, partyBar, rowingBar, treadmillBar;

        weightsBar = findViewById(R.id.weightsProgressBar);
        bookBar = findViewById(R.id.bookProgressBar);
        partyBar = findViewById(R.id.partyProgressBar);
        rowingBar = findViewById(R.id.rowingMachineProgressBar);
        treadmillBar = findViewById(R.id.treadmillProgressBar);

        // progressTicks is 0 here, so every activity bar starts empty.
        weightsBar.setProgress(progressTicks);
        bookBar.setProgress(progressTicks);
        partyBar.setProgress(progressTicks);
        rowingBar.setProgress(progressTicks);
        treadmillBar.setProgress(progressTicks);

        // Doubles the bars' drawn height; their values are not affected.
        weightsBar.setScaleY(2f);
        bookBar.setScaleY(2f);
        partyBar.setScaleY(2f);
        rowingBar.setScaleY(2f);
        treadmillBar.setScaleY(2f);

        // Each timer ticks every 100 ms for its session length. The same object is started again
        // for each later session of the same kind.
        weightsTimer = new CountDownTimer(4 * hour, 100){
            public void onTick(long millisUntilFinished){
                progressTicks++;
                // The bar fills in percent. With 4 * hour / 100 = 40 expected ticks, progress =
                // progressTicks * 100 / 40, so tick 20 gives 50 and tick 40 gives 100.
                weightsBar.setProgress(progressTicks * 100 / (4 * hour / 100));
            }
            @Override
            public void onFinish(){
                progressTicks++;
                weightsBar.setProgress(0); //reset
                // With statsValue 3, a weights session adds 3 strength and 6 to maxHunger.
                strength += statsValue;
                maxHunger += (statsValue * 2);
                // A 4-hour session costs 20 energy and 10 hunger, and 10 health more if hunger
                // ends at 0 or below. For example, hunger 5 becomes -5, health drops by 10, and
                // the next refresh sets hunger to 0.
                currentEnergy -= (((4 * hour)/1000) * 5);
                currentHunger -= ((((4 * hour)/1000) * 5)/2);
                if(currentHunger <= 0){
                    currentHealth -= ((((4 * hour)/1000) * 5)/2);
                }

                // The handler's local button references are out of scope here, so the buttons are
                // looked up again; all five are re-enabled, ending the lock set when the session
                // began.
                Button wBtn = findViewById(R.id.doWeights);
                Button bBtn = findViewById(R.id.readBook);
                Button pBtn = findViewById(R.id.attendParty);
                Button rBtn = findViewById(R.id.doRowingMachine);
                Button tBtn = findViewById(R.id.doTreadmill);

                wBtn.setEnabled(true);
                bBtn.setEnabled(true);
                pBtn.setEnabled(true);
                rBtn.setEnabled(true);
                tBtn.setEnabled(true);

                // The "+ 3" is fixed text that matches statsValue 3; it does not follow a change
                // to that field.
                Toast.makeText(Stats.this, "Strength + 3", Toast.LENGTH_SHORT).show();

            }
        };

        // Same flow as the weights timer, but it raises intelligence and changes no maximum.
        bookTimer = new CountDownTimer(4 * hour, 100){
            public void onTick(long millisUntilFinished){
                progressTicks++;
                bookBar.setProgress(progressTicks * 100 / (4 * hour / 100));
            }
            @Override
            public void onFinish(){
                progressTicks++;
                bookBar.setProgress(0); //reset
                intelligence += statsValue;
                currentEnergy -= (((4 * hour)/1000) * 5);
                currentHunger -= ((((4 * hour)/1000) * 5)/2);
                if(currentHunger <= 0){
                    currentHealth -= ((((4 * hour)/1000) * 5)/2);
                }

                Button wBtn = findViewById(R.id.doWeights);
                Button bBtn = findViewById(R.id.readBook);
                Button pBtn = findViewById(R.id.attendParty);
                Button rBtn = findViewById(R.id.doRowingMachine);
                Button tBtn = findViewById(R.id.doTreadmill);

                wBtn.setEnabled(true);
                bBtn.setEnabled(true);
                pBtn.setEnabled(true);
                rBtn.setEnabled(true);
                tBtn.setEnabled(true);

                Toast.makeText(Stats.this, "Intelligence + 3", Toast.LENGTH_SHORT).show();

            }
        };

        // Same flow as the weights timer, but it raises charisma and changes no maximum.
        partyTimer = new CountDownTimer(4 * hour, 100){
            public void onTick(long millisUntilFinished){
                progressTicks++;
                partyBar.setProgress(progressTicks * 100 / (4 * hour / 100));
            }
            @Override
            public void onFinish(){
                progressTicks++;
                partyBar.setProgress(0); //reset
                charisma += statsValue;
                currentEnergy -= (((4 * hour)/1000) * 5);
                currentHunger -= ((((4 * hour)/1000) * 5)/2);
                if(currentHunger <= 0){
                    currentHealth -= ((((4 * hour)/1000) * 5)/2);
                }

                Button wBtn = findViewById(R.id.doWeights);
                Button bBtn = findViewById(R.id.readBook);
                Button pBtn = findViewById(R.id.attendParty);
                Button rBtn = findViewById(R.id.doRowingMachine);
                Button tBtn = findViewById(R.id.doTreadmill);

                wBtn.setEnabled(true);
                bBtn.setEnabled(true);
                pBtn.setEnabled(true);
                rBtn.setEnabled(true);
                tBtn.setEnabled(true);

                Toast.makeText(Stats.this, "Charisma + 3", Toast.LENGTH_SHORT).show();

            }
        };

        // A 6-hour session runs 6000 ms; its ticks are described in the comment below.
        rowingTimer = new CountDownTimer(6 * hour, 100){
            public void onTick(long millisUntilFinished){
                progressTicks++;
                // With 6 * hour / 100 = 60 ticks, progress = progressTicks * 100 / 60. For example,
                // tick 30 gives 50.
                rowingBar.setProgress(progressTicks * 100 / (6 * hour / 100));
            }
            @Override
            public void onFinish(){
                progressTicks++;
                rowingBar.setProgress(0); //reset
                constitution += statsValue;
                // Adds 3 constitution and 6 to maxHealth.
                maxHealth += (statsValue * 2);
                // A 6-hour session costs 30 energy and 15 hunger, and 15 health more if hunger
                // ends at 0 or below.
                currentEnergy -= (((6 * hour)/1000) * 5);
                currentHunger -= ((((6 * hour)/1000) * 5)/2);
                if(currentHunger <= 0){
                    currentHealth -= ((((6 * hour)/1000) * 5)/2);
                }

                Button wBtn = findViewById(R.id.doWeights);
                Button bBtn = findViewById(R.id.readBook);
                Button pBtn = findViewById(R.id.attendParty);
                Button rBtn = findViewById(R.id.doRowingMachine);
                Button tBtn = findViewById(R.id.doTreadmill);

                wBtn.setEnabled(true);
                bBtn.setEnabled(true);
                pBtn.setEnabled(true);
                rBtn.setEnabled(true);
                tBtn.setEnabled(true);

                Toast.makeText(Stats.this, "Constitution + 3", Toast.LENGTH_SHORT).show();

            }
        };

        // Same 6-hour costs as rowing; the gain goes to dexterity and maxEnergy.
        treadmillTimer = new CountDownTimer(6 * hour, 100){
            public void onTick(long millisUntilFinished){
                progressTicks++;
                treadmillBar.setProgress(progressTicks * 100 / (6 * hour / 100));
            }
            @Override
            public void onFinish(){
                progressTicks++;
                treadmillBar.setProgress(0); //reset
                dexterity += statsValue;
                // Adds 6 to maxEnergy, so a full energy bar now reads out of 106 at the start.
                maxEnergy += (statsValue * 2);
                currentEnergy -= (((6 * hour)/1000) * 5);
                currentHunger -= ((((6 * hour)/1000) * 5)/2);
                if(currentHunger <= 0){
                    currentHealth -= ((((6 * hour)/1000) * 5)/2);
                }

                Button wBtn = findViewById(R.id.doWeights);
                Button bBtn = findViewById(R.id.readBook);
                Button pBtn = findViewById(R.id.attendParty);
                Button rBtn = findViewById(R.id.doRowingMachine);
                Button tBtn = findViewById(R.id.doTreadmill);


                wBtn.setEnabled(true);
                bBtn.setEnabled(true);
                pBtn.setEnabled(true);
                rBtn.setEnabled(true);
                tBtn.setEnabled(true);

                Toast.makeText(Stats.this, "Dexterity + 3", Toast.LENGTH_SHORT).show();

            }
        };
    }

    /**
     * Takes a View as click handlers do, but never reads it, so onBackPressed can pass null. It
     * saves every field, then opens MainActivity.
     */
    public void closeStats(View view){
        //ON CLOSE
        SharedPreferences settings = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("maxHealth", maxHealth);
        editor.putInt("currentHealth", currentHealth);

        editor.putInt("maxEnergy", maxEnergy);
        editor.putInt("currentEnergy", currentEnergy);

        editor.putInt("maxHunger", maxHunger);
        editor.putInt("currentHunger", currentHunger);


        //Job/Cash Values
        editor.putString("currentJob", currentJob);
        editor.putInt("shiftTime", shiftTime);
        editor.putInt("currentSalary", currentSalary);
        editor.putInt("totalCash", totalCash);
        editor.putInt("strength", strength);

        editor.putInt("intelligence", intelligence);
        editor.putInt("charisma", charisma);
        editor.putInt("constitution", constitution);
        editor.putInt("dexterity", dexterity);

        editor.putString("myGender",charGender);

        editor.putBoolean("enrolledProgramming", enrolledProgramming);
        editor.putInt("programmingProgress",programmingProgress);
        editor.putBoolean("enrolledManagement",enrolledManagement);
        editor.putInt("managementProgress",managementProgress);
        editor.putBoolean("enrolledNursing",enrolledNursing);
        editor.putInt("nursingProgress",nursingProgress);
        editor.putBoolean("enrolledDoctorate",enrolledDoctorate);
        editor.putInt("doctorateProgress",doctorateProgress);
        editor.putBoolean("enrolledScience",enrolledScience);
        editor.putInt("scienceProgress",scienceProgress);
        editor.putBoolean("enrolledBusiness",enrolledBusiness);
        editor.putInt("businessProgress",businessProgress);

        editor.putInt("goldCash",goldCash);
        editor.putBoolean("ownBasicHouse",ownBasicHouse);
        editor.putBoolean("ownMedHouse",ownMedHouse);
        editor.putBoolean("ownTopHouse", ownTopHouse);

        editor.putBoolean("ownCafe",ownCafe);
        editor.putBoolean("ownRestaurant",ownRestaurant);
        editor.putBoolean("ownFFOutlet", ownFFOutlet);

        editor.putBoolean("noAds",noAds);

        // commit writes synchronously, so every value is stored before MainActivity is started.
        editor.commit();

        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it, this
        // screen included, are closed.
        Intent i = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /** Back leaves as the close button does, so no screen below comes back with older values. */
    @Override
    public void onBackPressed() {
        closeStats(null);
    }

    /**
     * The energy check comes before any change. When it fails, only the toast appears and the
     * buttons stay enabled. For example, 19 energy fails the 20-point check, while exactly 20
     * passes and leaves 0 after the session.
     */
    public void weights(View view){
        energyRequired = (((4 * hour) / 1000) * 5);

        //Button values
        final Button wBtn = findViewById(R.id.doWeights);
        final Button bBtn = findViewById(R.id.readBook);
        final Button pBtn = findViewById(R.id.attendParty);
        final Button rBtn = findViewById(R.id.doRowingMachine);
        final Button tBtn = findViewById(R.id.doTreadmill);

        if(energyRequired > currentEnergy){
            Toast.makeText(this, "Not enough energy!", Toast.LENGTH_SHORT).show();
        }else{
            // Zeroed before start so this session's bar counts up from empty and does not carry
            // over an earlier session's ticks.
            progressTicks = 0;
            // All five buttons are disabled so that only one timer, and thus one user of
            // progressTicks, runs at a time. The finishing timer re-enables them.
            wBtn.setEnabled(false);
            bBtn.setEnabled(false);
            pBtn.setEnabled(false);
            rBtn.setEnabled(false);
            tBtn.setEnabled(false);
            weightsTimer.start();
        }
    }

    /**
     * Same gate and the same 20-energy cost as weights; it starts bookTimer.
     */
    public void readBook(View view){
        energyRequired = (((4 * hour) / 1000) * 5);

        //Button values
        final Button wBtn = findViewById(R.id.doWeights);
        final Button bBtn = findViewById(R.id.readBook);
        final Button pBtn = findViewById(R.id.attendParty);
        final Button rBtn = findViewById(R.id.doRowingMachine);
        final Button tBtn = findViewById(R.id.doTreadmill);

        if(energyRequired > currentEnergy){
            Toast.makeText(this, "Not enough energy!", Toast.LENGTH_SHORT).show();
        }else{
            progressTicks = 0;
            wBtn.setEnabled(false);
            bBtn.setEnabled(false);
            pBtn.setEnabled(false);
            rBtn.setEnabled(false);
            tBtn.setEnabled(false);
            bookTimer.start();
        }
    }

    /**
     * Same gate and the same 20-energy cost as weights; it starts partyTimer.
     */
    public void attendParty(View view){
        energyRequired = (((4 * hour) / 1000) * 5);

        //Button values
        final Button wBtn = findViewById(R.id.doWeights);
        final Button bBtn = findViewById(R.id.readBook);
        final Button pBtn = findViewById(R.id.attendParty);
        final Button rBtn = findViewById(R.id.doRowingMachine);
        final Button tBtn = findViewById(R.id.doTreadmill);

        if(energyRequired > currentEnergy){
            Toast.makeText(this, "Not enough energy!", Toast.LENGTH_SHORT).show();
        }else{
            progressTicks = 0;
            wBtn.setEnabled(false);
            bBtn.setEnabled(false);
            pBtn.setEnabled(false);
            rBtn.setEnabled(false);
            tBtn.setEnabled(false);
            partyTimer.start();
        }
    }

    /**
     * A 6-hour session needs 30 energy; for example, 25 energy shows the toast and starts nothing.
     */
    public void rowingMachine(View view){
        energyRequired = (((6 * hour) / 1000) * 5);

        //Button values
        final Button wBtn = findViewById(R.id.doWeights);
        final Button bBtn = findViewById(R.id.readBook);
        final Button pBtn = findViewById(R.id.attendParty);
        final Button rBtn = findViewById(R.id.doRowingMachine);
        final Button tBtn = findViewById(R.id.doTreadmill);

        if(energyRequired > currentEnergy){
            Toast.makeText(this, "Not enough energy!", Toast.LENGTH_SHORT).show();
        }else{
            progressTicks = 0;
            wBtn.setEnabled(false);
            bBtn.setEnabled(false);
            pBtn.setEnabled(false);
            rBtn.setEnabled(false);
            tBtn.setEnabled(false);
            rowingTimer.start();
        }
    }

    /**
     * Same 30-energy gate as rowing; it starts treadmillTimer.
     */
    public void treadmill(View view){
        energyRequired = (((6 * hour) / 1000) * 5);

        //Button values
        final Button wBtn = findViewById(R.id.doWeights);
        final Button bBtn = findViewById(R.id.readBook);
        final Button pBtn = findViewById(R.id.attendParty);
        final Button rBtn = findViewById(R.id.doRowingMachine);
        final Button tBtn = findViewById(R.id.doTreadmill);

        if(energyRequired > currentEnergy){
            Toast.makeText(this, "Not enough energy!", Toast.LENGTH_SHORT).show();
        }else{
            progressTicks = 0;
            wBtn.setEnabled(false);
            bBtn.setEnabled(false);
            pBtn.setEnabled(false);
            rBtn.setEnabled(false);
            tBtn.setEnabled(false);
            treadmillTimer.start();
        }
    }

    //ALERT DIALOG FUNCTION
    private AlertDialog deathDialog;

    private void showAlertDialog() {
        // Called on every tick while dead: a dialog still showing is kept, not stacked.
        if (deathDialog != null && deathDialog.isShowing()) {
            return;
        }
        // If the dialog is closed without its button, the next refresh opens it again, because
        // health is still at or below 0.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Unfortunately, you died")
                .setPositiveButton("Restart New Life", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The restart resets vitals, job, cash and the five stats in memory, so
                        // the next refresh sees health 100 and no longer opens the dialog.
                        // Education, gold, property and noAds keep their values.
                        maxHealth = 100;
                        currentHealth = maxHealth;

                        maxEnergy = 100;
                        currentEnergy = maxEnergy;

                        maxHunger = 100;
                        currentHunger = maxHunger;

                        // An empty gender makes the next onCreate of this screen open GenderSelect
                        // again.
                        charGender = "";
                        currentJob = "";
                        shiftTime = 4;
                        currentSalary = 10;
                        totalCash = 0;
                        strength = 0;
                        intelligence = 0;
                        charisma = 0;
                        constitution = 0;
                        dexterity = 0;

                        // This screen is not finished; it stays below SplashScreen, and its onStop
                        // then saves the reset values.
                        Intent reset = new Intent(Stats.this, SplashScreen.class);
                        startActivity(reset);

                    }
                });

        // Kept in a field so the check at the top can tell whether this dialog is still showing.
        deathDialog = dialogBuilder.create();
        deathDialog.show();
    }

    /**
     * Saves the same keys as closeStats each time the screen leaves view, so the state is stored
     * even when the screen is left without the close button.
     */
    @Override
    protected void onStop() {
        super.onStop();

        //ON CLOSE
        SharedPreferences settings = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("maxHealth", maxHealth);
        editor.putInt("currentHealth", currentHealth);

        editor.putInt("maxEnergy", maxEnergy);
        editor.putInt("currentEnergy", currentEnergy);

        editor.putInt("maxHunger", maxHunger);
        editor.putInt("currentHunger", currentHunger);


        //Job/Cash Values
        editor.putString("currentJob", currentJob);
        editor.putInt("shiftTime", shiftTime);
        editor.putInt("currentSalary", currentSalary);
        editor.putInt("totalCash", totalCash);
        editor.putInt("strength", strength);

        editor.putInt("intelligence", intelligence);
        editor.putInt("charisma", charisma);
        editor.putInt("constitution", constitution);
        editor.putInt("dexterity", dexterity);

        editor.putString("myGender",charGender);

        editor.putBoolean("enrolledProgramming", enrolledProgramming);
        editor.putInt("programmingProgress",programmingProgress);
        editor.putBoolean("enrolledManagement",enrolledManagement);
        editor.putInt("managementProgress",managementProgress);
        editor.putBoolean("enrolledNursing",enrolledNursing);
        editor.putInt("nursingProgress",nursingProgress);
        editor.putBoolean("enrolledDoctorate",enrolledDoctorate);
        editor.putInt("doctorateProgress",doctorateProgress);
        editor.putBoolean("enrolledScience",enrolledScience);
        editor.putInt("scienceProgress",scienceProgress);
        editor.putBoolean("enrolledBusiness",enrolledBusiness);
        editor.putInt("businessProgress",businessProgress);

        editor.putInt("goldCash",goldCash);
        editor.putBoolean("ownBasicHouse",ownBasicHouse);
        editor.putBoolean("ownMedHouse",ownMedHouse);
        editor.putBoolean("ownTopHouse", ownTopHouse);

        editor.putBoolean("ownCafe",ownCafe);
        editor.putBoolean("ownRestaurant",ownRestaurant);
        editor.putBoolean("ownFFOutlet", ownFFOutlet);

        editor.putBoolean("noAds",noAds);

        // A synchronous write, so the values are stored before onStop returns.
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the refresh thread; without this it would keep posting refreshes after the screen
        // is gone.
        refreshLoop.interrupt();
        // A session still running when the screen goes is dropped: it neither costs nor gains.
        weightsTimer.cancel();
        bookTimer.cancel();
        partyTimer.cancel();
        rowingTimer.cancel();
        treadmillTimer.cancel();
    }
}
