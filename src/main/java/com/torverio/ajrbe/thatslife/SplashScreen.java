/*
 * Launcher screen with no state of its own: onCreate lays out the view, switches to immersive full
 * screen and starts a one-shot timer whose finish is the only thing that moves the player on.
 */
package com.torverio.ajrbe.thatslife;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen. Shows the game's name for two seconds, then opens PropertyTycoon, whose "no
 * thanks" leads on to GenderSelect.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Ticks are ignored and only onFinish acts; tests run the game clock 2000 ms forward to
        // fire it.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                startActivity(new Intent(SplashScreen.this, PropertyTycoon.class));
            }
        }.start();
    }
}
