/*
 * Lets the player restore hunger, energy and health by spending cash, get some of these for free
 * by owning matching properties, or watch a rewarded video ad that adds 20 energy and 20 hunger.
 * onCreate copies every saved stat from the "stats" preferences into fields. The button handlers
 * change those fields, and a background thread posts a UI update every 100 ms that caps each
 * current value at its maximum and redraws the text and bars. closeFood and onStop write the
 * fields back to "stats", and closeFood then returns to MainActivity. The refresh thread itself
 * touches no field or view; it only posts work through runOnUiThread.
 */
package com.torverio.ajrbe.thatslife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Food extends AppCompatActivity {
    /**
     * Current and maximum values for the three bars. Only the refresh loop caps a current value at
     * its maximum; the purchase methods add without capping.
     */
    int maxHealth = 100;
    int currentHealth = 100;
    int maxEnergy = 100;
    int currentEnergy = 100;
    int maxHunger = 100;
    int currentHunger = 100;
    String charGender = "";

    String currentJob = "";
    int shiftTime = 4;
    int currentSalary = 10;
    int totalCash = 0;

    int strength = 0;
    int intelligence = 0;
    int charisma = 0;
    int constitution = 0;
    int dexterity = 0;

    boolean enrolledProgramming = false;
    int programmingProgress = 0;

    int goldCash = 0;

    /**
     * Houses make rest free and outlets make food free. ownTopHouse covers all three rest options
     * and ownFFOutlet covers all three food options, while each smaller property covers only its
     * own option.
     */
    boolean ownBasicHouse = false;
    boolean ownMedHouse = false;
    boolean ownTopHouse = false;

    boolean ownCafe = false;
    boolean ownRestaurant = false;
    boolean ownFFOutlet = false;

    boolean enrolledManagement = false;
    int managementProgress = 0;
    /**
     * The goal fields are never read from or written to preferences, so here they always keep
     * these initial values.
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

    boolean noAds = false;


    /** The refresh loop; it is interrupted when the screen is destroyed. */
    Thread refreshLoop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        // Hides the status and navigation bars. The refresh loop applies the same flags on every
        // tick, so the bars are hidden again after the system clears the flags, for example when
        // the user swipes them in.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        // Every read passes the field itself as the default, so a missing key keeps the
        // initializer. On a first run health, energy and hunger show 100 / 100 and cash shows 0.
        SharedPreferences sharedPref = getSharedPreferences("stats",Context.MODE_PRIVATE);
        maxHealth = sharedPref.getInt("maxHealth", maxHealth);
        currentHealth = sharedPref.getInt("currentHealth", currentHealth);
        maxEnergy = sharedPref.getInt("maxEnergy", maxEnergy);
        currentEnergy = sharedPref.getInt("currentEnergy", currentEnergy);
        maxHunger = sharedPref.getInt("maxHunger", maxHunger);
        currentHunger = sharedPref.getInt("currentHunger", currentHunger);

        currentJob = sharedPref.getString("currentJob", currentJob);
        shiftTime = sharedPref.getInt("shiftTime", shiftTime);
        currentSalary = sharedPref.getInt("currentSalary", currentSalary);
        totalCash = sharedPref.getInt("totalCash", totalCash);

        strength = sharedPref.getInt("strength",strength);
        intelligence = sharedPref.getInt("intelligence",intelligence);
        charisma = sharedPref.getInt("charisma",charisma);
        constitution = sharedPref.getInt("constitution",constitution);
        dexterity = sharedPref.getInt("dexterity",dexterity);

        charGender = sharedPref.getString("myGender", charGender);

        enrolledProgramming = sharedPref.getBoolean("enrolledProgramming", enrolledProgramming);
        programmingProgress = sharedPref.getInt("programmingProgress", programmingProgress);

        enrolledManagement = sharedPref.getBoolean("enrolledManagement", enrolledManagement);
        managementProgress = sharedPref.getInt("managementProgress", managementProgress);
        enrolledNursing = sharedPref.getBoolean("enrolledNursing", enrolledNursing);
        nursingProgress = sharedPref.getInt("nursingProgress", nursingProgress);
        enrolledDoctorate = sharedPref.getBoolean("enrolledDoctorate", enrolledDoctorate);
        doctorateProgress = sharedPref.getInt("doctorateProgress", doctorateProgress);
        enrolledScience = sharedPref.getBoolean("enrolledScience", enrolledScience);
        scienceProgress = sharedPref.getInt("scienceProgress", scienceProgress);
        enrolledBusiness = sharedPref.getBoolean("enrolledBusiness", enrolledBusiness);
        businessProgress = sharedPref.getInt("businessProgress", businessProgress);

        goldCash = sharedPref.getInt("goldCash", goldCash);

        ownBasicHouse = sharedPref.getBoolean("ownBasicHouse", ownBasicHouse);
        ownMedHouse = sharedPref.getBoolean("ownMedHouse", ownMedHouse);
        ownTopHouse = sharedPref.getBoolean("ownTopHouse", ownTopHouse);

        ownCafe = sharedPref.getBoolean("ownCafe", ownCafe);
        ownRestaurant = sharedPref.getBoolean("ownRestaurant", ownRestaurant);
        ownFFOutlet = sharedPref.getBoolean("ownFFOutlet", ownFFOutlet);

        noAds = sharedPref.getBoolean("noAds", noAds);


        Button earnEnergyButton = findViewById(R.id.earnEnergyButton);

        // One rewarded-video instance serves the whole activity. It is declared final so that both
        // anonymous listeners below can capture it.
        final RewardedVideoAd RewardAdEnergy = MobileAds.getRewardedVideoAdInstance(this);
        // Loading starts before any click, so an ad may already be ready on the first tap.
        RewardAdEnergy.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());



        MobileAds.initialize(this);

        earnEnergyButton.setOnClickListener(
                new View.OnClickListener()
                {
                    public void onClick(View src)
                    {
                        // The request is refused only when energy and hunger both equal their
                        // maxima exactly. If either one is below its maximum the ad is shown, and
                        // the reward still raises both.
                        if(((currentEnergy == maxEnergy) & (currentHunger == maxHunger)))

                        {
                            Toast.makeText(Food.this, "Energy and Hunger are both max!",
                                    Toast.LENGTH_SHORT).show();
                        }else if (RewardAdEnergy.isLoaded()) {
                            // None of the listener callbacks requests a new ad, so after an ad is
                            // shown the next one is requested only from the else branch below.
                            RewardAdEnergy.show();
                        }else{
                            // This branch gives no feedback; the player has to tap again after
                            // loading finishes.
                            RewardAdEnergy.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
                        }
                    }
                }
        );



        // Only onRewarded changes state; every other callback is empty.
        RewardAdEnergy.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            /**
             * Called when the ad is closed.
             */
            @Override
            public void onRewardedVideoAdClosed() {

            }

            /**
             * Called when the ad failed to load.
             */
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }

            /**
             * Called when the ad is loaded.
             */
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewarded(RewardItem reward) {
                // Adds without capping. For example, energy 90 becomes 110, and the refresh loop
                // trims it to 100 within about 100 ms. Nothing is saved here; the new values reach
                // preferences only through closeFood or onStop.
                currentEnergy = currentEnergy +20;
                currentHunger = currentHunger+20;
                Toast.makeText(Food.this, "Earned 20 Energy and Hunger!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }


        });

        // Refreshes the stat display every 100 ms
        refreshLoop = new Thread() {
            @Override
            public void run() {
                try {
                    // The loop checks the interrupt flag on each pass. An interrupt that arrives
                    // during sleep throws InterruptedException instead, and the empty catch turns
                    // that into a normal end of run.
                    while(!isInterrupted()) {
                        Thread.sleep(100);
                        // All field and view work runs on the UI thread, so it never overlaps with
                        // the button handlers or the reward callback's field changes.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                                TextView healthText = findViewById(R.id.healthInt);
                                TextView energyText = findViewById(R.id.energyInt);
                                TextView hungerText = findViewById(R.id.hungerInt);
                                TextView cashText = findViewById(R.id.foodCash);

                                TextView basicFoodButton = findViewById(R.id.buyBasicFood);
                                TextView goodFoodButton = findViewById(R.id.buyGoodFood);
                                TextView fastFoodButton = findViewById(R.id.buyFastFood);
                                TextView quickNapButton = findViewById(R.id.haveQuickNap);
                                TextView nightSleepButton = findViewById(R.id.haveNightSleep);
                                TextView hotelButton = findViewById(R.id.sleepHotel);

                                // Ownership relabels the button as FREE here; each purchase
                                // method checks the same flag (or ownFFOutlet for food and
                                // ownTopHouse for rest) to decide whether to charge.
                                if (ownBasicHouse){quickNapButton.setText("FREE");}
                                if (ownMedHouse){nightSleepButton.setText("FREE");}
                                if (ownTopHouse){hotelButton.setText("FREE");}
                                if (ownCafe){basicFoodButton.setText("FREE");}
                                if (ownRestaurant){goodFoodButton.setText("FREE");}
                                if (ownFFOutlet){fastFoodButton.setText("FREE");}

                                cashText.setText("Current Cash: " + totalCash);

                                // Capping happens before the text and bars are drawn, so the
                                // display never shows a value above its maximum. Between ticks the
                                // fields can still exceed it, and the purchase methods' >= max
                                // tests also catch that case.
                                if (currentHunger > maxHunger){currentHunger = maxHunger;}
                                if (currentHealth > maxHealth){currentHealth = maxHealth;}
                                if (currentEnergy > maxEnergy){currentEnergy = maxEnergy;}

                                healthText.setText(currentHealth+" / "+maxHealth);
                                energyText.setText(currentEnergy+" / "+maxEnergy);
                                hungerText.setText(currentHunger+" / "+maxHunger);

                                ProgressBar healthBar = findViewById(R.id.healthBar);
                                ProgressBar energyBar = findViewById(R.id.energyBar);
                                ProgressBar hungerBar = findViewById(R.id.hungerBar);

                                // setMax comes before setProgress because ProgressBar limits
                                // progress to the current maximum. With the order reversed, a
                                // raised maximum would cut the new progress to the old maximum.
                                healthBar.setMax(maxHealth);
                                healthBar.setProgress(currentHealth);

                                energyBar.setMax(maxEnergy);
                                energyBar.setProgress(currentEnergy);

                                hungerBar.setMax(maxHunger);
                                hungerBar.setProgress(currentHunger);


                                if(healthBar.getProgress() <= 0){healthBar.setProgress(0);}
                                if(energyBar.getProgress() <= 0){energyBar.setProgress(0);}
                                if(hungerBar.getProgress() <= 0){hungerBar.setProgress(0);}
                                // Hunger is the only field floored at 0 here. Because this runs
                                // after the text is set, a negative hunger is displayed for one
                                // tick and shows as 0 from the next tick on.
                                if (currentHunger <= 0){currentHunger = 0;}
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        // Started once per onCreate and interrupted in onDestroy; until then the thread holds a
        // reference to this activity.
        refreshLoop.start();

    }



    /**
     * Bound to the close button, and also called by onBackPressed with a null view, which is never
     * read. Every loaded key is written back to "stats", including myGender, which onStop writes
     * to a different file.
     */
    public void closeFood(View v){
        SharedPreferences sharedPref = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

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

        editor.putInt("strength",strength);
        editor.putInt("intelligence",intelligence);
        editor.putInt("charisma",charisma);
        editor.putInt("constitution",constitution);
        editor.putInt("dexterity",dexterity);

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

        // commit writes synchronously, so all values are stored before MainActivity is started on
        // the next lines.
        editor.commit();

        // If a MainActivity is already in the task, CLEAR_TOP finishes every activity above it,
        // this screen included.
        Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /** Back leaves as the close button does, so no screen below comes back with older values. */
    @Override
    public void onBackPressed() {
        closeFood(null);
    }

    /**
     * Costs 15 cash for +50 hunger, or nothing when ownFFOutlet or ownCafe is set. The cash check
     * comes before the fullness check, so a full player with under 15 cash sees "Not enough cash".
     * Fullness is only tested as >= max, so 90 + 50 gives 140 until the next cap.
     */
    public void eatBasicFood (View v){
        if (ownFFOutlet || ownCafe){
            if (currentHunger >= maxHunger){
                Toast.makeText(Food.this, "You're not hungry!", Toast.LENGTH_SHORT).show();
            }else{
                currentHunger += 50;

            }
        }else if(totalCash >= 15){
            if (currentHunger >= maxHunger){
                Toast.makeText(Food.this, "You're not hungry!", Toast.LENGTH_SHORT).show();
            }else{
                totalCash -= 15;
                currentHunger += 50;

            }
        }else{
            Toast.makeText(Food.this, "Not enough cash", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Costs 25 cash for +100 hunger; it is free when ownFFOutlet or ownRestaurant is set. The
     * check order and capping work as in eatBasicFood.
     */
    public void eatGoodFood (View v){
        if (ownFFOutlet || ownRestaurant){
            if (currentHunger >= maxHunger){
                Toast.makeText(Food.this, "You're not hungry!", Toast.LENGTH_SHORT).show();
            }else{
                currentHunger += 100;

            }
        }else if(totalCash >= 25){
            if (currentHunger >= maxHunger){
                Toast.makeText(Food.this, "You're not hungry!", Toast.LENGTH_SHORT).show();
            }else{
                totalCash -= 25;
                currentHunger += 100;

            }
        }else{
            Toast.makeText(Food.this, "Not enough cash", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Costs 40 cash for +150 hunger, and only ownFFOutlet makes it free. Example: hunger 60 and
     * cash 45 pass the cash check, and 60 < 100, so cash becomes 5 and hunger 210, which the next
     * tick trims to 100.
     */
    public void eatFastFood (View v){
        if (ownFFOutlet){
            if (currentHunger >= maxHunger){
                Toast.makeText(Food.this, "You're not hungry!", Toast.LENGTH_SHORT).show();
            }else{
                currentHunger += 150;

            }
        }else if(totalCash >= 40){
            if (currentHunger >= maxHunger){
                Toast.makeText(Food.this, "You're not hungry!", Toast.LENGTH_SHORT).show();
            }else{
                totalCash -= 40;
                currentHunger += 150;

            }
        }else{
            Toast.makeText(Food.this, "Not enough cash", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern for energy: 15 cash for +50, free when ownTopHouse or ownBasicHouse is set.
     * Energy is capped only by the refresh loop.
     */
    public void haveQuickNap (View v){
        if (ownTopHouse || ownBasicHouse){
            if (currentEnergy >= maxEnergy){
                Toast.makeText(Food.this, "You're at max energy!", Toast.LENGTH_SHORT).show();
            }else{
                currentEnergy += 50;

            }
        }else if(totalCash >= 15){
            if (currentEnergy >= maxEnergy){
                Toast.makeText(Food.this, "You're at max energy!", Toast.LENGTH_SHORT).show();
            }else{
                totalCash -= 15;
                currentEnergy += 50;

            }
        }else{
            Toast.makeText(Food.this, "Not enough cash", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Costs 25 cash for +100 energy; it is free when ownTopHouse or ownMedHouse is set.
     */
    public void haveNightSleep (View v){
        if (ownTopHouse || ownMedHouse){
            if (currentEnergy >= maxEnergy){
                Toast.makeText(Food.this, "You're at max energy!", Toast.LENGTH_SHORT).show();
            }else{
                currentEnergy += 100;

            }
        }else if(totalCash >= 25){
            if (currentEnergy >= maxEnergy){
                Toast.makeText(Food.this, "You're at max energy!", Toast.LENGTH_SHORT).show();
            }else{
                totalCash -= 25;
                currentEnergy += 100;

            }
        }else{
            Toast.makeText(Food.this, "Not enough cash", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Costs 40 cash for +150 energy and is free only with ownTopHouse. Its checks run in the same
     * order as in the food methods: ownership, then cash, then fullness.
     */
    public void sleepHotel (View v){
        if (ownTopHouse){
            if (currentEnergy >= maxEnergy){
                Toast.makeText(Food.this, "You're at max energy!", Toast.LENGTH_SHORT).show();
            }else{
                currentEnergy += 150;

            }
        }else if(totalCash >= 40){
            if (currentEnergy >= maxEnergy){
                Toast.makeText(Food.this, "You're at max energy!", Toast.LENGTH_SHORT).show();
            }else{
                totalCash -= 40;
                currentEnergy += 150;

            }
        }else{
            Toast.makeText(Food.this, "Not enough cash", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The only way to raise health on this screen. It costs 60 cash for +100 health, and no owned
     * property makes it free. Example: health 30 of 100 with 70 cash leaves 10 cash and health 130
     * until the refresh loop trims it to 100.
     */
    public void medicineBt (View v){
        if(totalCash >= 60){
            if (currentHealth >= maxHealth){
                Toast.makeText(Food.this, "You're at max health!", Toast.LENGTH_SHORT).show();
            }else{
                totalCash -= 60;
                currentHealth += 100;

            }
        }else{
            Toast.makeText(Food.this, "Not enough cash", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Runs whenever the screen leaves view, including after closeFood has already saved, so the
     * same values are written a second time. myGender goes only to the separate "genderSelect"
     * file, so the "myGender" key in "stats" keeps whatever was last stored there.
     */
    protected void onStop(){
        super.onStop();
        SharedPreferences genderPrefs = getSharedPreferences("genderSelect", Context.MODE_PRIVATE);
        SharedPreferences.Editor genderEditor = genderPrefs.edit();
        genderEditor.putString("myGender", charGender);

        genderEditor.commit();

        SharedPreferences sharedPref = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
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

        editor.putInt("strength",strength);
        editor.putInt("intelligence",intelligence);
        editor.putInt("charisma",charisma);
        editor.putInt("constitution",constitution);
        editor.putInt("dexterity",dexterity);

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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh loop; otherwise the thread would keep posting updates for a destroyed
        // activity.
        refreshLoop.interrupt();
    }
}
