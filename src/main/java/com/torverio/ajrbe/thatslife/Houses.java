/*
 * Shows a shop screen where the player spends saved cash on a top house or a fast-food outlet,
 * while keeping the whole saved character state in memory. onCreate loads every stat from the
 * "stats" preferences into the fields, then starts a background thread that refreshes the cash
 * line and the two purchase buttons every 100 ms on the UI thread. The buy methods change only the
 * in-memory fields, and closeHouses and onStop write every field back under the same keys.
 * onDestroy interrupts the refresh thread, which is the only thing that stops it.
 */
package com.torverio.ajrbe.thatslife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Houses extends AppCompatActivity {

    /**
     * Each initial value is the fallback used by onCreate when its key has never been saved, so a
     * first launch starts with full health, energy and hunger, a shift of 4, a salary of 10 and no
     * cash.
     */
    int maxHealth = 100;
    int currentHealth = 100;
    int maxEnergy = 100;
    int currentEnergy = 100;
    int maxHunger = 100;
    int currentHunger = 100;
    /**
     * Stored under the key "myGender", not "charGender"; the load and both saves use that key.
     */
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
    boolean ownBasicHouse = false;
    boolean ownMedHouse = false;
    boolean ownTopHouse = false;
    boolean ownCafe = false;
    boolean ownRestaurant = false;
    boolean ownFFOutlet = false;
    boolean enrolledManagement = false;
    int managementProgress = 0;
    boolean enrolledNursing = false;
    int nursingProgress = 0;
    boolean enrolledDoctorate = false;
    int doctorateProgress = 0;
    boolean enrolledScience = false;
    int scienceProgress = 0;
    boolean enrolledBusiness = false;
    int businessProgress = 0;
    boolean noAds = false;

    /** The refresh loop; it is interrupted when the screen is destroyed. */
    Thread refreshLoop;

    /**
     * Loading happens before the refresh thread starts, so the first refresh already shows the
     * saved cash and ownership.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houses);
        // The immersive flags hide the status and navigation bars; with STICKY a swipe shows them
        // only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // The file name and every key must match the ones used in closeHouses and onStop, or a
        // value will load from one key and save under another.
        SharedPreferences settings = getSharedPreferences("stats", Context.MODE_PRIVATE);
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
        ownBasicHouse = settings.getBoolean("ownBasicHouse", ownBasicHouse);
        ownMedHouse = settings.getBoolean("ownMedHouse", ownMedHouse);
        ownTopHouse = settings.getBoolean("ownTopHouse", ownTopHouse);
        ownCafe = settings.getBoolean("ownCafe", ownCafe);
        ownRestaurant = settings.getBoolean("ownRestaurant", ownRestaurant);
        ownFFOutlet = settings.getBoolean("ownFFOutlet", ownFFOutlet);
        noAds = settings.getBoolean("noAds", noAds);

        // Refreshes the cash display and purchase buttons every 100 ms
        refreshLoop = new Thread()
        {
            // Runs off the UI thread and only sleeps and posts work, so the wait never blocks the
            // screen.
            @Override
            public void run() {
                // The try wraps the whole loop: an interrupt during sleep throws, the empty catch
                // swallows it and run returns, ending the thread. An interrupt between sleeps is
                // caught by the loop test instead.
                try {
                    while (!isInterrupted()) {
                        // Sleeping first means the first refresh comes 100 ms after start; until
                        // then the views show their layout text.
                        Thread.sleep(100);
                        // Views may only be changed on the UI thread, so each tick posts its
                        // updates there rather than touching them here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The flags are reapplied on every tick, so bars the system brings
                                // back are hidden again within about 100 ms.
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                                TextView myCashText = findViewById(R.id.housesCash);
                                // Reading totalCash on each tick is how a purchase shows up:
                                // buyTopHouse or buyFFOutlet lower the field, and the next tick
                                // prints the new value.
                                myCashText.setText("Current Cash: " + totalCash);

                                Button topHouseButton = findViewById(R.id.buyTopHouse);
                                // Once owned, the button reads "Owned" and is disabled. Nothing in
                                // this class re-enables it, and a later tick leaves it as is.
                                if (ownTopHouse == true) {
                                    topHouseButton.setText("Owned");
                                    topHouseButton.setEnabled(false);
                                } else {
                                    // Only the text is set here; the enabled state is left
                                    // unchanged.
                                    topHouseButton.setText("Buy (Cost 40,000)");
                                }

                                Button ffOutletButton = findViewById(R.id.buyFFOutlet);
                                if (ownFFOutlet == true) {
                                    ffOutletButton.setText("Owned");
                                    ffOutletButton.setEnabled(false);
                                } else {
                                    ffOutletButton.setText("Buy (Cost 30,000)");
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        // The thread is started once per onCreate and kept in refreshLoop so onDestroy can
        // interrupt it.
        refreshLoop.start();
    }

    /**
     * Writes every field to the "stats" file and then opens the main screen. The view argument is
     * never read, which is why onBackPressed can pass null.
     */
    public void closeHouses(View view)
    {
        SharedPreferences settings = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();

        prefEditor.putInt("maxHealth", maxHealth);
        prefEditor.putInt("currentHealth", currentHealth);
        prefEditor.putInt("maxEnergy", maxEnergy);
        prefEditor.putInt("currentEnergy", currentEnergy);
        prefEditor.putInt("maxHunger", maxHunger);
        prefEditor.putInt("currentHunger", currentHunger);
        prefEditor.putString("currentJob", currentJob);
        prefEditor.putInt("shiftTime", shiftTime);
        prefEditor.putInt("currentSalary", currentSalary);
        prefEditor.putInt("totalCash", totalCash);
        prefEditor.putInt("strength", strength);
        prefEditor.putInt("intelligence", intelligence);
        prefEditor.putInt("charisma", charisma);
        prefEditor.putInt("constitution", constitution);
        prefEditor.putInt("dexterity", dexterity);
        prefEditor.putString("myGender", charGender);
        prefEditor.putBoolean("enrolledProgramming", enrolledProgramming);
        prefEditor.putInt("programmingProgress", programmingProgress);
        prefEditor.putBoolean("enrolledManagement", enrolledManagement);
        prefEditor.putInt("managementProgress", managementProgress);
        prefEditor.putBoolean("enrolledNursing", enrolledNursing);
        prefEditor.putInt("nursingProgress", nursingProgress);
        prefEditor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        prefEditor.putInt("doctorateProgress", doctorateProgress);
        prefEditor.putBoolean("enrolledScience", enrolledScience);
        prefEditor.putInt("scienceProgress", scienceProgress);
        prefEditor.putBoolean("enrolledBusiness", enrolledBusiness);
        prefEditor.putInt("businessProgress", businessProgress);
        prefEditor.putInt("goldCash", goldCash);
        prefEditor.putBoolean("ownBasicHouse", ownBasicHouse);
        prefEditor.putBoolean("ownMedHouse", ownMedHouse);
        prefEditor.putBoolean("ownTopHouse", ownTopHouse);
        prefEditor.putBoolean("ownCafe", ownCafe);
        prefEditor.putBoolean("ownRestaurant", ownRestaurant);
        prefEditor.putBoolean("ownFFOutlet", ownFFOutlet);
        prefEditor.putBoolean("noAds", noAds);
        // commit writes to disk synchronously before startActivity runs, so the stored values
        // already include any purchase made on this screen.
        prefEditor.commit();

        // CLEAR_TOP ends this screen and the main screen below it, so no screen holding older
        // values is left to write them back when it stops.
        Intent myActivity = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myActivity);
    }

    /** Back leaves as the close button does, so no screen below comes back with older values. */
    @Override
    public void onBackPressed() {
        closeHouses(null);
    }

    /**
     * Cost check and deduction happen together: with 45,000 cash the player ends with 5,000 and
     * owns the house; with 39,999 only the "Not enough cash!" toast appears and nothing changes.
     * The purchase lives only in the fields until closeHouses or onStop saves it.
     */
    public void buyTopHouse(View view)
    {
        // Exactly 40,000 passes the check and leaves 0 cash.
        if (totalCash >= 40000) {
            totalCash -= 40000;
            ownTopHouse = true;
            Toast.makeText(this, "You bought the House", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Not enough cash!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like buyTopHouse with a cost of 30,000: with 30,500 cash the player ends with 500 and
     * owns the outlet; with less than 30,000 only a toast appears.
     */
    public void buyFFOutlet(View view)
    {
        if (totalCash >= 30000) {
            totalCash -= 30000;
            ownFFOutlet = true;
            Toast.makeText(this, "You bought the Outlet", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Not enough cash!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the same keys as closeHouses, so a purchase is stored even when the screen is left
     * some other way, such as the app going to the background. It runs after super.onStop, once
     * the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences settings = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();

        prefEditor.putInt("maxHealth", maxHealth);
        prefEditor.putInt("currentHealth", currentHealth);
        prefEditor.putInt("maxEnergy", maxEnergy);
        prefEditor.putInt("currentEnergy", currentEnergy);
        prefEditor.putInt("maxHunger", maxHunger);
        prefEditor.putInt("currentHunger", currentHunger);
        prefEditor.putString("currentJob", currentJob);
        prefEditor.putInt("shiftTime", shiftTime);
        prefEditor.putInt("currentSalary", currentSalary);
        prefEditor.putInt("totalCash", totalCash);
        prefEditor.putInt("strength", strength);
        prefEditor.putInt("intelligence", intelligence);
        prefEditor.putInt("charisma", charisma);
        prefEditor.putInt("constitution", constitution);
        prefEditor.putInt("dexterity", dexterity);
        prefEditor.putString("myGender", charGender);
        prefEditor.putBoolean("enrolledProgramming", enrolledProgramming);
        prefEditor.putInt("programmingProgress", programmingProgress);
        prefEditor.putBoolean("enrolledManagement", enrolledManagement);
        prefEditor.putInt("managementProgress", managementProgress);
        prefEditor.putBoolean("enrolledNursing", enrolledNursing);
        prefEditor.putInt("nursingProgress", nursingProgress);
        prefEditor.putBoolean("enrolledDoctorate", enrolledDoctorate);
        prefEditor.putInt("doctorateProgress", doctorateProgress);
        prefEditor.putBoolean("enrolledScience", enrolledScience);
        prefEditor.putInt("scienceProgress", scienceProgress);
        prefEditor.putBoolean("enrolledBusiness", enrolledBusiness);
        prefEditor.putInt("businessProgress", businessProgress);
        prefEditor.putInt("goldCash", goldCash);
        prefEditor.putBoolean("ownBasicHouse", ownBasicHouse);
        prefEditor.putBoolean("ownMedHouse", ownMedHouse);
        prefEditor.putBoolean("ownTopHouse", ownTopHouse);
        prefEditor.putBoolean("ownCafe", ownCafe);
        prefEditor.putBoolean("ownRestaurant", ownRestaurant);
        prefEditor.putBoolean("ownFFOutlet", ownFFOutlet);
        prefEditor.putBoolean("noAds", noAds);
        // Committing here also covers the case where the process is killed after the screen stops,
        // since the fields would otherwise be lost.
        prefEditor.commit();
    }

    /**
     * The refresh thread is stopped here, not in onStop, so it keeps ticking while the screen is
     * stopped but not yet destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this interrupt the thread would run forever and keep posting updates for views
        // of a screen that no longer exists.
        refreshLoop.interrupt();
    }
}
