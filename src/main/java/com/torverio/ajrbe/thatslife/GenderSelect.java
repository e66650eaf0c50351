/*
 * First screen, where the player picks a character gender. It reads "myGender" from the "stats"
 * preferences and goes straight on to MainActivity when a value is already saved. Otherwise each
 * button stores "male" or "female" under that key and then opens MainActivity.
 */
package com.torverio.ajrbe.thatslife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class GenderSelect extends AppCompatActivity {
    String charGender = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_select);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        SharedPreferences sharedPref = getSharedPreferences("stats",Context.MODE_PRIVATE);
        charGender = sharedPref.getString("myGender", charGender);
        // Any non-empty value counts as a choice already made, and the "" default means none yet.
        // The activity is never finished, so it stays below MainActivity.
        if (!"".equals(charGender)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    public void chooseMale(View v){
        charGender = "male";
        SharedPreferences sharedPref = getSharedPreferences("stats",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("myGender", charGender);
        // commit finishes writing before MainActivity starts.
        editor.commit();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

    }

    public void chooseFemale(View v){
        charGender = "female";
        SharedPreferences sharedPref = getSharedPreferences("stats",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString("myGender", charGender);
        editor.commit();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
