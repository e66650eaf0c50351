/*
 * Runs the main screen of a life-simulation game. In onCreate it loads the player's health,
 * energy, hunger, job, cash, personal stats, courses and property from the "stats" preferences,
 * and it writes the same keys back in onStop and before each navigation to another screen. Work
 * happens two ways: startWork runs a CountDownTimer of shiftTime * hour milliseconds that pays
 * currentSalary when it finishes, while the ad button shows a rewarded video and pays double
 * salary in onRewarded. Both paths charge the same energy and hunger, and hunger at or below zero
 * also costs health. A background thread posts a UI refresh every 100 ms that redraws the bars and
 * text from the fields and opens the death dialog once health reaches zero.
 */
package com.torverio.ajrbe.thatslife;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.NumberFormat;

/**
 * All game state lives in plain fields of this activity instance, so anything not written to the
 * "stats" preferences by onStop or an open* method is lost when the activity is recreated, because
 * onCreate rebuilds the fields from those preferences.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Reused for the welcome popup; it is created in onCreate before ShowWelcomeMessage fills and
     * shows it.
     */
    Dialog CustomDialog;

    RewardedVideoAd mAd;
    /**
     * Banner ad view; it is loaded once in onCreate, and the refresh loop switches its visibility
     * according to noAds.
     */
    private AdView mAdView;
    /**
     * Built once in onCreate from the shiftTime loaded at that moment, so its length does not
     * follow later changes to shiftTime; startWork starts it and onDestroy cancels it.
     */
    CountDownTimer workTimer;


    //Game Vars
    int maxHealth = 100;
    /**
     * Health, energy and hunger each have a current value drawn against a max on a bar. Shifts
     * lower energy and hunger, and hunger at zero or below lowers health instead of going further
     * down.
     */
    int currentHealth = 100;

    int maxEnergy = 100;
    int currentEnergy = 100;

    int maxHunger = 100;
    int currentHunger = 100;

    /**
     * "female" or "male" picks the profile image; an empty value sends the player to GenderSelect
     * from onCreate.
     */
    String charGender = "";

    /**
     * An empty string means no job: both work buttons then open the no-job dialog, and the refresh
     * shows Unemployed.
     */
    String currentJob = "";

    /**
     * Shift length in game hours; it sets the timer length and every energy, hunger and health
     * cost.
     */
    int shiftTime = 4;
    int maxWorkTime = 100;
    /**
     * Milliseconds per game hour. The shift timer runs shiftTime * hour ms, and the cost formula
     * divides by 1000 to get back whole hours.
     */
    int hour = 1000; //1 hour is 1 sec in normal terms

    /**
     * Pay per timer shift; a rewarded shift pays twice this.
     */
    int currentSalary = 10;

    /**
     * Cash balance; it grows by currentSalary per timer shift and by twice that per rewarded
     * shift.
     */
    int totalCash = 0;
    /**
     * Count of 100 ms timer ticks in the current shift; startWork resets it, and onTick turns it
     * into a percentage.
     */
    int progressTicks = 0;

    /**
     * Energy a shift costs, recomputed before each start as shiftTime * hour / 1000 * 5, so 4
     * hours at 1000 ms costs 20. Because of integer division, a shift shorter than 1000 ms in
     * total costs 0.
     */
    int energyRequired = 0;


    //Personal stats
    int strength = 0;
    int intelligence = 0;
    int charisma = 0;
    int constitution = 0;
    int dexterity = 0;

    //Educational Courses
    boolean enrolledProgramming = false;
    int programmingProgress = 0;
    int goldCash = 0;
    boolean ownBasicHouse = false;
    boolean ownMedHouse = false;
    boolean ownTopHouse = false;
    boolean ownCafe = false;
    boolean ownRestaurant = false;
    boolean ownFFOutlet = false;
    boolean enrolledManagement = false;
    int managementProgress = 0;
    /**
     * Progress targets for the courses. They are not stored in preferences, so they always start
     * at these values.
     */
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

    /**
     * When true, the refresh loop hides the banner and shows the no-ads title in its place; the
     * flag is stored with the other values.
     */
    boolean noAds = false;

    /** The refresh loop; it is interrupted when the screen is destroyed. */
    Thread refreshLoop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Immersive sticky full screen: the status and navigation bars stay hidden and hide again
        // after the user swipes them into view. The refresh loop reapplies these flags every 100
        // ms.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);//hides status bar from top

        //Obtains variable and stats from last instance
        SharedPreferences prefs = this.getSharedPreferences("stats", Context.MODE_PRIVATE);
        // Each key read here must match the key written by onStop and the open* methods. On first
        // launch no key exists, so the field initializers stand. Gender is kept under the key
        // myGender.
        maxHealth = prefs.getInt("maxHealth", maxHealth);//current field value is the default
        currentHealth = prefs.getInt("currentHealth", currentHealth);
        maxEnergy = prefs.getInt("maxEnergy", maxEnergy);
        currentEnergy = prefs.getInt("currentEnergy", currentEnergy);
        maxHunger = prefs.getInt("maxHunger", maxHunger);
        currentHunger = prefs.getInt("currentHunger", currentHunger);
        currentJob = prefs.getString("currentJob", currentJob);
        shiftTime = prefs.getInt("shiftTime", shiftTime);
        currentSalary = prefs.getInt("currentSalary", currentSalary);
        totalCash = prefs.getInt("totalCash", totalCash);

        strength = prefs.getInt("strength", strength);
        intelligence = prefs.getInt("intelligence", intelligence);
        charisma = prefs.getInt("charisma", charisma);
        constitution = prefs.getInt("constitution", constitution);
        dexterity = prefs.getInt("dexterity", dexterity);
        charGender = prefs.getString("myGender", charGender);

        // Course enrolment flags and progress counters are only loaded and saved in this class;
        // nothing here changes them.
        enrolledProgramming = prefs.getBoolean("enrolledProgramming", enrolledProgramming);
        programmingProgress = prefs.getInt("programmingProgress", programmingProgress);
        enrolledManagement = prefs.getBoolean("enrolledManagement", enrolledManagement);
        managementProgress = prefs.getInt("managementProgress", managementProgress);
        enrolledNursing = prefs.getBoolean("enrolledNursing", enrolledNursing);
        nursingProgress = prefs.getInt("nursingProgress", nursingProgress);
        enrolledDoctorate = prefs.getBoolean("enrolledDoctorate", enrolledDoctorate);
        doctorateProgress = prefs.getInt("doctorateProgress", doctorateProgress);
        enrolledScience = prefs.getBoolean("enrolledScience", enrolledScience);
        scienceProgress = prefs.getInt("scienceProgress", scienceProgress);
        enrolledBusiness = prefs.getBoolean("enrolledBusiness", enrolledBusiness);
        businessProgress = prefs.getInt("businessProgress", businessProgress);

        // Gold cash, owned properties and noAds are likewise only carried through: they are read
        // here, written back on each save and left alone by the restart button.
        goldCash = prefs.getInt("goldCash", goldCash);
        ownBasicHouse = prefs.getBoolean("ownBasicHouse", ownBasicHouse);
        ownMedHouse = prefs.getBoolean("ownMedHouse", ownMedHouse);
        ownTopHouse = prefs.getBoolean("ownTopHouse", ownTopHouse);
        ownCafe = prefs.getBoolean("ownCafe", ownCafe);
        ownRestaurant = prefs.getBoolean("ownRestaurant", ownRestaurant);
        ownFFOutlet = prefs.getBoolean("ownFFOutlet", ownFFOutlet);
        noAds = prefs.getBoolean("noAds", noAds);

        //ads
        mAdView = findViewById(R.id.adView);
        // A banner request with default settings. The banner loads whatever noAds says; noAds only
        // controls whether it is visible.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final Button button = findViewById(R.id.goToWorkAds);
        // One rewarded-video instance shared by the click listener and the reward listener below;
        // it is final so the anonymous classes can capture it.
        final RewardedVideoAd RewardAd = MobileAds.getRewardedVideoAdInstance(this);

        // Starts loading the first video at once so that it can be ready by the first tap.
        RewardAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN", new AdRequest.Builder().build());
        MobileAds.initialize(this);

        button.setOnClickListener(new View.OnClickListener() {  //go to work via a rewarded ad for double pay
            @Override
            public void onClick(View v) {
                // With no job, only the no-job dialog appears. Otherwise the checks run in order:
                // energy first, then whether a video is ready.
                if("".equals(currentJob)){
                    noJob();
                } else {
                    // Same cost as a timer shift, for example 4 * 1000 / 1000 * 5 = 20 energy for
                    // 4 hours. It is compared with currentEnergy before any video is shown.
                    energyRequired = shiftTime * hour / 1000 * 5;
                    if (energyRequired > currentEnergy) {
                        Toast.makeText(MainActivity.this, "Not enough energy!", Toast.LENGTH_SHORT).show();
                    }
                    else if (RewardAd.isLoaded()) {
                        RewardAd.show();
                    }
                    else {
                        // When the video is not ready, this tap only requests another load, with
                        // no message; the player has to tap again after it arrives.
                        RewardAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN", new AdRequest.Builder().build());
                    }
                }

            }
        });

        // Pays out when the video grants its reward. There is no timer here: the whole shift is
        // applied at once. The other callbacks are left empty.
        RewardAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Double pay: with a salary of 10, the player gets 20.
                totalCash = totalCash + (currentSalary * 2);
                // The costs match onFinish: a 4-hour shift costs 20 energy and 20 / 2 = 10 hunger.
                currentEnergy = currentEnergy - (shiftTime * hour / 1000 * 5);
                currentHunger = currentHunger - (shiftTime * hour / 1000 * 5 / 2);
                // Health drops only when hunger is at or below zero after this shift's cost, and
                // then by the same amount as the hunger cost, for example 10.
                if(currentHunger <= 0){
                    currentHealth = currentHealth - (shiftTime * hour / 1000 * 5 / 2);
                }

                Toast.makeText(MainActivity.this, ("You received " + (currentSalary * 2) + " cash from your shift!"), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }
        });

        // Created before the job check so that ShowWelcomeMessage has a dialog to fill.
        CustomDialog = new Dialog(this);
        // An empty job marks a new or restarted player, who gets the welcome popup.
        if("".equals(currentJob)){
            ShowWelcomeMessage();
        }
        // With no gender chosen yet, GenderSelect opens on top of this screen. charGender is read
        // from preferences only in onCreate.
        if(charGender.equals("")){
            startActivity(new Intent(MainActivity.this, GenderSelect.class));
        }


        //stylizes main text w/ custom font
        Typeface customfont = Typeface.createFromAsset(this.getAssets(), "fonts/Comfortaa-Bold.ttf");
        TextView healthBarStr = this.findViewById(R.id.healthBarStr);
        TextView energyBarStr = this.findViewById(R.id.energyBarStr);
        TextView hungerBarStr = this.findViewById(R.id.hungerBarStr);
        healthBarStr.setTypeface(customfont);
        energyBarStr.setTypeface(customfont);
        hungerBarStr.setTypeface(customfont);

        // Final so that the timer callbacks can update it. It is drawn three times taller and
        // starts at progressTicks, which is 0 on a fresh activity.
        final ProgressBar workBar = this.findViewById(R.id.workProgressBar);
        workBar.setScaleY(3.0f);
        workBar.setProgress(progressTicks);

        // Ticks every 100 ms, so a 4-hour shift of 4000 ms gives about 40 ticks. The duration is
        // fixed here from shiftTime at creation.
        workTimer = new CountDownTimer(shiftTime * hour, 100) { //time to work
            public void onTick(long intTime) {
                progressTicks++;
                // Percent done is progressTicks * 100 / (duration / 100). For 4000 ms the divisor
                // is 40, so tick 20 shows 50. A duration under 100 ms makes the divisor zero and
                // throws ArithmeticException.
                workBar.setProgress((progressTicks*100/(shiftTime * hour/100)));
            }

            public void onFinish() {
                // work bar stops, shift is paid and costs are applied
                progressTicks++;
                // Reset so that the bar reads empty between shifts, whatever value the last tick
                // reached.
                workBar.setProgress(0);
                // Single pay for a timer shift, for example 10 cash. The costs below use the same
                // formula as energyRequired: 20 energy and 10 hunger for 4 hours.
                totalCash = totalCash + currentSalary;
                currentEnergy = currentEnergy - (shiftTime * hour / 1000 * 5);
                currentHunger = currentHunger - (shiftTime * hour / 1000 * 5 / 2);
                if(currentHunger <= 0){
                    currentHealth = currentHealth - (shiftTime * hour / 1000 * 5 / 2);
                }
                Button mButton = findViewById(R.id.goToWork);
                // startWork disables both work buttons while the timer runs, so only one shift can
                // be under way at a time. They are enabled again here.
                mButton.setEnabled(true);
                button.setEnabled(true);
                Toast.makeText(MainActivity.this, ("You earned " + currentSalary + " cash from your shift"), Toast.LENGTH_SHORT).show();
            }
        };

        // Runs until onDestroy interrupts it. Only the sleep happens on this thread; all reads and
        // writes of game fields and views in the loop are posted to the UI thread.
        refreshLoop = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt during the sleep throws InterruptedException, which leaves the
                    // loop through the empty catch below; an interrupt that arrives between sleeps
                    // is caught by this check.
                    while (!isInterrupted()) {
                        Thread.sleep(100); //live update loop
                        // Posted once per 100 ms cycle; each run looks up its views again by id.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //set views
                                ImageView imageView = findViewById(R.id.profile_image);
                                // The banner and the no-ads title are swapped on every refresh, so
                                // a change to noAds shows within about 100 ms.
                                if(noAds == true) {
                                    AdView Ad = findViewById(R.id.adView);
                                    TextView removeAdsTitle = findViewById(R.id.noAdsTitle);
                                    Ad.setVisibility(View.GONE);
                                    removeAdsTitle.setVisibility(View.VISIBLE);
                                } else {
                                    AdView Ad = findViewById(R.id.adView);
                                    TextView removeAdsTitle = findViewById(R.id.noAdsTitle);
                                    Ad.setVisibility(View.VISIBLE);
                                    removeAdsTitle.setVisibility(View.GONE);
                                }

                                getWindow().getDecorView().setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_FULLSCREEN);//restates full screen in case of exit
                                // Any gender other than female or male leaves the image unchanged.
                                if (charGender.equals("female")) {
                                    imageView.setImageResource(R.drawable.female);
                                } else if (charGender.equals("male")){
                                    imageView.setImageResource(R.drawable.male);
                                }
                                TextView edit_cash = findViewById(R.id.current_bank);

                                // Formats with the grouping of the device locale, so 12345 may
                                // show as 12,345.
                                edit_cash.setText("Total Cash: " + NumberFormat.getIntegerInstance().format(totalCash));

                                TextView healthInt = findViewById(R.id.healthInt);
                                TextView energyInt = findViewById(R.id.energyInt);
                                TextView hungerInt = findViewById(R.id.hungerInt);
                                TextView currentJobText = findViewById(R.id.current_job);
                                TextView currentSalaryText = findViewById(R.id.current_salary);
                                TextView currentShiftTimeText = findViewById(R.id.current_shift_time);
                                TextView currentStrengthText = findViewById(R.id.strengthStat);
                                TextView currentIntelligenceText = findViewById(R.id.intelligenceStat);
                                TextView currentConstitutionText = findViewById(R.id.constitutionStat);
                                TextView currentDexterityText = findViewById(R.id.dexterityStat);
                                TextView currentCharismaText = findViewById(R.id.charismaStat);
                                currentStrengthText.setText("Strength: " + strength);
                                currentIntelligenceText.setText("Intelligence: " + intelligence);
                                currentConstitutionText.setText("Constitution: " + constitution);
                                currentDexterityText.setText("Dexterity: " + dexterity);
                                currentCharismaText.setText("Charisma: " + charisma);
                                // An empty job shows Unemployed and N/A for salary and shift time,
                                // using the same empty-string test that the work buttons use for
                                // having no job.
                                if("".equals(currentJob)){ //sets textviews on activity w/ int values
                                    currentJobText.setText("Current Job: Unemployed");
                                } else {
                                    currentJobText.setText("Current Job: " + currentJob);
                                }
                                if("".equals(currentJob)){
                                    currentSalaryText.setText("Current Salary: N/A");
                                } else {
                                    currentSalaryText.setText("Current Salary: " + currentSalary + " / shift");
                                }
                                if("".equals(currentJob)){
                                    currentShiftTimeText.setText("Shift Time: N/A");
                                } else {
                                    currentShiftTimeText.setText("Shift Time: " + shiftTime + " hours");
                                }

                                // Raw values are shown, so health below zero appears here as a
                                // negative number while its bar is held at 0.
                                healthInt.setText(currentHealth +" / "+ maxHealth);
                                energyInt.setText(currentEnergy +" / "+ maxEnergy);
                                hungerInt.setText(currentHunger +" / "+ maxHunger);

                                ProgressBar pbHealth = findViewById(R.id.healthBar);
                                ProgressBar pbEnergy = findViewById(R.id.energyBar);
                                ProgressBar pbHunger = findViewById(R.id.hungerBar);

                                //sets max of progress bar & current progress
                                pbHealth.setMax(maxHealth);
                                // The max is set before the progress, so the progress is bounded
                                // by the new max rather than the old one.
                                pbHealth.setProgress(currentHealth);
                                pbEnergy.setMax(maxEnergy);
                                pbEnergy.setProgress(currentEnergy);
                                pbHunger.setMax(maxHunger);
                                pbHunger.setProgress(currentHunger);

                                if(pbHealth.getProgress() <= 0) { //prevents negative value progress
                                    pbHealth.setProgress(0);
                                }
                                if(pbEnergy.getProgress() <= 0) {
                                    pbEnergy.setProgress(0);
                                }
                                if(pbHunger.getProgress() <= 0) {
                                    pbHunger.setProgress(0);
                                }

                                // Only hunger is stored back as 0, so later shifts subtract from 0
                                // rather than from a negative value; health is not clamped here.
                                if(currentHunger <= 0) {
                                    currentHunger = 0;
                                }

                                // Checked on every refresh; showAlertDialog keeps a single dialog
                                // up until the player restarts, which sets health back to 100.
                                if(currentHealth <= 0){
                                    showAlertDialog();

                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        // Started last, after the timer and views exist, so the first refresh finds everything set
        // up.
        refreshLoop.start();
    }

    /**
     * Fills the shared CustomDialog with the welcome layout and makes its close button dismiss it.
     */
    public void ShowWelcomeMessage() { //close button for welcome popup
        CustomDialog.setContentView(R.layout.welcome_back_message);
        Button Close = CustomDialog.findViewById(R.id.dialog_close);
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismiss();
            }
        });

        // A transparent window background, so only the layout's own shape shows and not the
        // default dialog frame.
        CustomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CustomDialog.show();
    }

    /**
     * Click handler for the plain work button. It only shows a message when there is no job or not
     * enough energy. Otherwise it clears the tick count, disables both work buttons and starts the
     * timer, whose onFinish pays the shift and enables the buttons again.
     */
    public void startWork(View view) { //go to work
        if("".equals(currentJob)){
            noJob();
        } else {
            // A 4-hour shift needs 20 energy; exactly 20 is enough, because only a larger
            // requirement is refused.
            energyRequired = shiftTime * hour / 1000 * 5;
            Button myButton = findViewById(R.id.goToWork);
            if (energyRequired > currentEnergy) {
                Toast.makeText(MainActivity.this, "Not enough energy!", Toast.LENGTH_SHORT).show();
            } else {
                // Reset before the start so that the percentage in onTick begins from zero for
                // this shift.
                progressTicks = 0;
                myButton.setEnabled(false);
                findViewById(R.id.goToWorkAds).setEnabled(false);
                workTimer.start();
            }
        }
    }

    /**
     * Holds the last death dialog so that showAlertDialog can tell whether one is still showing.
     */
    private AlertDialog deathDialog;

    /**
     * Builds a dialog whose only button restarts the game. The button resets health, energy,
     * hunger, job, shift length, salary, cash, gender and the personal stats to their starting
     * values, then opens SplashScreen.
     */
    private void showAlertDialog() {
        // Called on every tick while dead: a dialog still showing is kept, not stacked.
        if (deathDialog != null && deathDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);//dialog box when player dies
        dialogBuilder.setTitle("Unfortunately, you died")
                // Add action buttons
                .setPositiveButton("Restart New Life", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User clicked restart button
                maxHealth = 100;
                // Courses, gold cash, property and noAds are not reset. If this activity is
                // created again after these values are saved, the empty gender sends the player to
                // GenderSelect and the empty job brings up the welcome popup.
                currentHealth = 100;

                maxEnergy = 100;
                currentEnergy = 100;

                maxHunger = 100;
                currentHunger = 100;

                charGender = "";

                currentJob = "";

                shiftTime = 4;

                currentSalary = 10;

                totalCash = 0;


                //Personal stats
                strength = 0;
                intelligence = 0;
                charisma = 0;
                constitution = 0;
                dexterity = 0;

                // The reset values reach storage only when onStop or an open* method saves them.
                Intent intent = new Intent(MainActivity.this, SplashScreen.class);
                startActivity(intent);
            }
        });


        // Not marked as non-cancelable, so back can dismiss it; while health stays at or below
        // zero, the next refresh shows it again.
        deathDialog = dialogBuilder.create();
        deathDialog.show();
    }

    /**
     * Saves every game value under the same keys that onCreate reads, then opens Jobs. openFood,
     * openEducation, openStats, openSettings and openHouses repeat this save key for key and
     * differ only in the screen they open.
     */
    public void openJobs(View view) { //opens activity
        SharedPreferences mPrefs = getSharedPreferences("stats", Context.MODE_PRIVATE);//save stats
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("maxHealth", maxHealth);
        editor.putInt("currentHealth", currentHealth);
        editor.putInt("maxEnergy", maxEnergy);
        editor.putInt("currentEnergy", currentEnergy);
        editor.putInt("maxHunger", maxHunger);
        editor.putInt("currentHunger", currentHunger);
        editor.putString("currentJob", currentJob);
        editor.putInt("shiftTime", shiftTime);
        editor.putInt("currentSalary", currentSalary);
        editor.putInt("totalCash", totalCash);
        editor.putInt("strength", strength);
        editor.putInt("intelligence", intelligence);
        editor.putInt("charisma", charisma);
        editor.putInt("constitution", constitution);
        editor.putInt("dexterity", dexterity);
        editor.putString("myGender", charGender);
        editor.putBoolean("enrolledProgramming", enrolledProgramming);
        editor.putInt("programmingProgress", programmingProgress);
        editor.putBoolean("enrolledManagement", enrolledManagement);
        editor.putInt("managementProgress", managementProgress);
        editor.putBoolean("enrolledNursing", enrolledNursing);
        editor.putInt("nursingProgress", nursingProgress);
        editor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        editor.putInt("doctorateProgress", doctorateProgress);
        editor.putBoolean("enrolledScience", enrolledScience);
        editor.putInt("scienceProgress", scienceProgress);
        editor.putBoolean("enrolledBusiness", enrolledBusiness);
        editor.putInt("businessProgress", businessProgress);
        editor.putInt("goldCash", goldCash);
        editor.putBoolean("ownBasicHouse", ownBasicHouse);
        editor.putBoolean("ownMedHouse", ownMedHouse);
        editor.putBoolean("ownTopHouse", ownTopHouse);
        editor.putBoolean("ownCafe", ownCafe);
        editor.putBoolean("ownRestaurant", ownRestaurant);
        editor.putBoolean("ownFFOutlet", ownFFOutlet);
        editor.putBoolean("noAds", noAds);
        // commit writes synchronously, so the values are on disk before the next screen starts; it
        // blocks the UI thread until the write is done.
        editor.commit();
        startActivity(new Intent(this, Jobs.class));
    }

    /**
     * Same save as openJobs, then opens Food.
     */
    public void openFood(View view) { //opens activity
        SharedPreferences mPrefs = getSharedPreferences("stats", Context.MODE_PRIVATE);//save stats
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("maxHealth", maxHealth);
        editor.putInt("currentHealth", currentHealth);
        editor.putInt("maxEnergy", maxEnergy);
        editor.putInt("currentEnergy", currentEnergy);
        editor.putInt("maxHunger", maxHunger);
        editor.putInt("currentHunger", currentHunger);
        editor.putString("currentJob", currentJob);
        editor.putInt("shiftTime", shiftTime);
        editor.putInt("currentSalary", currentSalary);
        editor.putInt("totalCash", totalCash);
        editor.putInt("strength", strength);
        editor.putInt("intelligence", intelligence);
        editor.putInt("charisma", charisma);
        editor.putInt("constitution", constitution);
        editor.putInt("dexterity", dexterity);
        editor.putString("myGender", charGender);
        editor.putBoolean("enrolledProgramming", enrolledProgramming);
        editor.putInt("programmingProgress", programmingProgress);
        editor.putBoolean("enrolledManagement", enrolledManagement);
        editor.putInt("managementProgress", managementProgress);
        editor.putBoolean("enrolledNursing", enrolledNursing);
        editor.putInt("nursingProgress", nursingProgress);
        editor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        editor.putInt("doctorateProgress", doctorateProgress);
        editor.putBoolean("enrolledScience", enrolledScience);
        editor.putInt("scienceProgress", scienceProgress);
        editor.putBoolean("enrolledBusiness", enrolledBusiness);
        editor.putInt("businessProgress", businessProgress);
        editor.putInt("goldCash", goldCash);
        editor.putBoolean("ownBasicHouse", ownBasicHouse);
        editor.putBoolean("ownMedHouse", ownMedHouse);
        editor.putBoolean("ownTopHouse", ownTopHouse);
        editor.putBoolean("ownCafe", ownCafe);
        editor.putBoolean("ownRestaurant", ownRestaurant);
        editor.putBoolean("ownFFOutlet", ownFFOutlet);
        editor.putBoolean("noAds", noAds);
        editor.commit();
        startActivity(new Intent(this, Food.class));
    }

    /**
     * Same save as openJobs, then opens Education.
     */
    public void openEducation(View view) { //opens activity
        SharedPreferences mPrefs = getSharedPreferences("stats", Context.MODE_PRIVATE);//save stats
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("maxHealth", maxHealth);
        editor.putInt("currentHealth", currentHealth);
        editor.putInt("maxEnergy", maxEnergy);
        editor.putInt("currentEnergy", currentEnergy);
        editor.putInt("maxHunger", maxHunger);
        editor.putInt("currentHunger", currentHunger);
        editor.putString("currentJob", currentJob);
        editor.putInt("shiftTime", shiftTime);
        editor.putInt("currentSalary", currentSalary);
        editor.putInt("totalCash", totalCash);
        editor.putInt("strength", strength);
        editor.putInt("intelligence", intelligence);
        editor.putInt("charisma", charisma);
        editor.putInt("constitution", constitution);
        editor.putInt("dexterity", dexterity);
        editor.putString("myGender", charGender);
        editor.putBoolean("enrolledProgramming", enrolledProgramming);
        editor.putInt("programmingProgress", programmingProgress);
        editor.putBoolean("enrolledManagement", enrolledManagement);
        editor.putInt("managementProgress", managementProgress);
        editor.putBoolean("enrolledNursing", enrolledNursing);
        editor.putInt("nursingProgress", nursingProgress);
        editor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        editor.putInt("doctorateProgress", doctorateProgress);
        editor.putBoolean("enrolledScience", enrolledScience);
        editor.putInt("scienceProgress", scienceProgress);
        editor.putBoolean("enrolledBusiness", enrolledBusiness);
        editor.putInt("businessProgress", businessProgress);
        editor.putInt("goldCash", goldCash);
        editor.putBoolean("ownBasicHouse", ownBasicHouse);
        editor.putBoolean("ownMedHouse", ownMedHouse);
        editor.putBoolean("ownTopHouse", ownTopHouse);
        editor.putBoolean("ownCafe", ownCafe);
        editor.putBoolean("ownRestaurant", ownRestaurant);
        editor.putBoolean("ownFFOutlet", ownFFOutlet);
        editor.putBoolean("noAds", noAds);
        editor.commit();
        startActivity(new Intent(this, Education.class));
    }

    /**
     * Same save as openJobs, then opens Stats.
     */
    public void openStats(View view) { //opens activity
        SharedPreferences mPrefs = getSharedPreferences("stats", Context.MODE_PRIVATE);//save stats
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("maxHealth", maxHealth);
        editor.putInt("currentHealth", currentHealth);
        editor.putInt("maxEnergy", maxEnergy);
        editor.putInt("currentEnergy", currentEnergy);
        editor.putInt("maxHunger", maxHunger);
        editor.putInt("currentHunger", currentHunger);
        editor.putString("currentJob", currentJob);
        editor.putInt("shiftTime", shiftTime);
        editor.putInt("currentSalary", currentSalary);
        editor.putInt("totalCash", totalCash);
        editor.putInt("strength", strength);
        editor.putInt("intelligence", intelligence);
        editor.putInt("charisma", charisma);
        editor.putInt("constitution", constitution);
        editor.putInt("dexterity", dexterity);
        editor.putString("myGender", charGender);
        editor.putBoolean("enrolledProgramming", enrolledProgramming);
        editor.putInt("programmingProgress", programmingProgress);
        editor.putBoolean("enrolledManagement", enrolledManagement);
        editor.putInt("managementProgress", managementProgress);
        editor.putBoolean("enrolledNursing", enrolledNursing);
        editor.putInt("nursingProgress", nursingProgress);
        editor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        editor.putInt("doctorateProgress", doctorateProgress);
        editor.putBoolean("enrolledScience", enrolledScience);
        editor.putInt("scienceProgress", scienceProgress);
        editor.putBoolean("enrolledBusiness", enrolledBusiness);
        editor.putInt("businessProgress", businessProgress);
        editor.putInt("goldCash", goldCash);
        editor.putBoolean("ownBasicHouse", ownBasicHouse);
        editor.putBoolean("ownMedHouse", ownMedHouse);
        editor.putBoolean("ownTopHouse", ownTopHouse);
        editor.putBoolean("ownCafe", ownCafe);
        editor.putBoolean("ownRestaurant", ownRestaurant);
        editor.putBoolean("ownFFOutlet", ownFFOutlet);
        editor.putBoolean("noAds", noAds);
        editor.commit();
        startActivity(new Intent(this, Stats.class));
    }

    /**
     * Same save as openJobs, then opens Settings.
     */
    public void openSettings(View view) { //opens activity
        SharedPreferences mPrefs = getSharedPreferences("stats", Context.MODE_PRIVATE);//save stats
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("maxHealth", maxHealth);
        editor.putInt("currentHealth", currentHealth);
        editor.putInt("maxEnergy", maxEnergy);
        editor.putInt("currentEnergy", currentEnergy);
        editor.putInt("maxHunger", maxHunger);
        editor.putInt("currentHunger", currentHunger);
        editor.putString("currentJob", currentJob);
        editor.putInt("shiftTime", shiftTime);
        editor.putInt("currentSalary", currentSalary);
        editor.putInt("totalCash", totalCash);
        editor.putInt("strength", strength);
        editor.putInt("intelligence", intelligence);
        editor.putInt("charisma", charisma);
        editor.putInt("constitution", constitution);
        editor.putInt("dexterity", dexterity);
        editor.putString("myGender", charGender);
        editor.putBoolean("enrolledProgramming", enrolledProgramming);
        editor.putInt("programmingProgress", programmingProgress);
        editor.putBoolean("enrolledManagement", enrolledManagement);
        editor.putInt("managementProgress", managementProgress);
        editor.putBoolean("enrolledNursing", enrolledNursing);
        editor.putInt("nursingProgress", nursingProgress);
        editor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        editor.putInt("doctorateProgress", doctorateProgress);
        editor.putBoolean("enrolledScience", enrolledScience);
        editor.putInt("scienceProgress", scienceProgress);
        editor.putBoolean("enrolledBusiness", enrolledBusiness);
        editor.putInt("businessProgress", businessProgress);
        editor.putInt("goldCash", goldCash);
        editor.putBoolean("ownBasicHouse", ownBasicHouse);
        editor.putBoolean("ownMedHouse", ownMedHouse);
        editor.putBoolean("ownTopHouse", ownTopHouse);
        editor.putBoolean("ownCafe", ownCafe);
        editor.putBoolean("ownRestaurant", ownRestaurant);
        editor.putBoolean("ownFFOutlet", ownFFOutlet);
        editor.putBoolean("noAds", noAds);
        editor.commit();
        startActivity(new Intent(this, Settings.class));
    }

    /**
     * Same save as openJobs, then opens Houses.
     */
    public void openHouses(View view) { //opens activity
        SharedPreferences mPrefs = getSharedPreferences("stats", Context.MODE_PRIVATE);//save stats
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("maxHealth", maxHealth);
        editor.putInt("currentHealth", currentHealth);
        editor.putInt("maxEnergy", maxEnergy);
        editor.putInt("currentEnergy", currentEnergy);
        editor.putInt("maxHunger", maxHunger);
        editor.putInt("currentHunger", currentHunger);
        editor.putString("currentJob", currentJob);
        editor.putInt("shiftTime", shiftTime);
        editor.putInt("currentSalary", currentSalary);
        editor.putInt("totalCash", totalCash);
        editor.putInt("strength", strength);
        editor.putInt("intelligence", intelligence);
        editor.putInt("charisma", charisma);
        editor.putInt("constitution", constitution);
        editor.putInt("dexterity", dexterity);
        editor.putString("myGender", charGender);
        editor.putBoolean("enrolledProgramming", enrolledProgramming);
        editor.putInt("programmingProgress", programmingProgress);
        editor.putBoolean("enrolledManagement", enrolledManagement);
        editor.putInt("managementProgress", managementProgress);
        editor.putBoolean("enrolledNursing", enrolledNursing);
        editor.putInt("nursingProgress", nursingProgress);
        editor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        editor.putInt("doctorateProgress", doctorateProgress);
        editor.putBoolean("enrolledScience", enrolledScience);
        editor.putInt("scienceProgress", scienceProgress);
        editor.putBoolean("enrolledBusiness", enrolledBusiness);
        editor.putInt("businessProgress", businessProgress);
        editor.putInt("goldCash", goldCash);
        editor.putBoolean("ownBasicHouse", ownBasicHouse);
        editor.putBoolean("ownMedHouse", ownMedHouse);
        editor.putBoolean("ownTopHouse", ownTopHouse);
        editor.putBoolean("ownCafe", ownCafe);
        editor.putBoolean("ownRestaurant", ownRestaurant);
        editor.putBoolean("ownFFOutlet", ownFFOutlet);
        editor.putBoolean("noAds", noAds);
        editor.commit();
        startActivity(new Intent(this, Houses.class));
    }

    /**
     * Shown by both work buttons when currentJob is empty; its single button only closes it.
     */
    private void noJob() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);//dialog box when player has no job
        dialogBuilder.setTitle("You don't have a job")
                // Add action buttons
                .setPositiveButton("Fair Enough", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });


        AlertDialog alertDialog = dialogBuilder.create();
        // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus; it is set before
        // show so that it applies when the window is added.
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alertDialog.show();
    }

    /**
     * Runs whenever the activity leaves the screen, including when another screen opens on top, so
     * state is saved even if the player never uses an open* method.
     */
    @Override
    protected void onStop() { //saves status before leaving app
        super.onStop();
        SharedPreferences mPrefs = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("maxHealth", maxHealth);
        editor.putInt("currentHealth", currentHealth);
        editor.putInt("maxEnergy", maxEnergy);
        editor.putInt("currentEnergy", currentEnergy);
        editor.putInt("maxHunger", maxHunger);
        editor.putInt("currentHunger", currentHunger);
        editor.putString("currentJob", currentJob);
        editor.putInt("shiftTime", shiftTime);
        editor.putInt("currentSalary", currentSalary);
        editor.putInt("totalCash", totalCash);
        editor.putInt("strength", strength);
        editor.putInt("intelligence", intelligence);
        editor.putInt("charisma", charisma);
        editor.putInt("constitution", constitution);
        editor.putInt("dexterity", dexterity);
        editor.putString("myGender", charGender);
        editor.putBoolean("enrolledProgramming", enrolledProgramming);
        editor.putInt("programmingProgress", programmingProgress);
        editor.putBoolean("enrolledManagement", enrolledManagement);
        editor.putInt("managementProgress", managementProgress);
        editor.putBoolean("enrolledNursing", enrolledNursing);
        editor.putInt("nursingProgress", nursingProgress);
        editor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        editor.putInt("doctorateProgress", doctorateProgress);
        editor.putBoolean("enrolledScience", enrolledScience);
        editor.putInt("scienceProgress", scienceProgress);
        editor.putBoolean("enrolledBusiness", enrolledBusiness);
        editor.putInt("businessProgress", businessProgress);

        editor.putInt("goldCash", goldCash);
        editor.putBoolean("ownBasicHouse", ownBasicHouse);
        editor.putBoolean("ownMedHouse", ownMedHouse);
        editor.putBoolean("ownTopHouse", ownTopHouse);
        editor.putBoolean("ownCafe", ownCafe);
        editor.putBoolean("ownRestaurant", ownRestaurant);
        editor.putBoolean("ownFFOutlet", ownFFOutlet);
        editor.putBoolean("noAds", noAds);
        // Synchronous like the open* saves; the key set here has to stay the same as theirs and as
        // the one read in onCreate.
        editor.commit();
    }

    /**
     * Stops the two things this activity starts that would otherwise outlive its views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the refresh thread, which would otherwise keep posting updates for a destroyed
        // screen.
        refreshLoop.interrupt();
        // A shift still running when the screen goes is dropped: it neither costs nor gains.
        workTimer.cancel();
    }
}
