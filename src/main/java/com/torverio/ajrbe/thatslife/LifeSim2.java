/*
 * Shows an offer to open another app's Play Store listing, with a decline button that returns to
 * MainActivity. A background thread re-applies immersive full-screen mode every 100 ms until the
 * activity is destroyed.
 */
package com.torverio.ajrbe.thatslife;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class LifeSim2 extends AppCompatActivity {

    /** The refresh loop; it is interrupted when the screen is destroyed. */
    Thread refreshLoop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_sim2);


        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);


        // Each tick posts to the UI thread because window flags may only be changed there; an
        // interrupt during sleep ends the loop through the catch below.
        refreshLoop = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(100);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View decorView = getWindow().getDecorView();
                                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                                decorView.setSystemUiVisibility(uiOptions);

                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        refreshLoop.start();
    }

    /**
     * CLEAR_TOP returns to an existing MainActivity by finishing the activities above it, this one
     * included.
     */
    public void noThanks(View view) {
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void yesPlease(View view) {
        try {
            // The market: scheme opens the Play Store app. If no app handles it,
            // ActivityNotFoundException is thrown and the same listing opens as a web page
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=uk.playdrop.lifesimulatorpro")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=uk.playdrop.lifesimulatorpro")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends the refresh thread so it stops posting to this activity.
        refreshLoop.interrupt();
    }
}
