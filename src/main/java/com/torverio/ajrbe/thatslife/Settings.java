package com.torverio.ajrbe.thatslife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.android.vending.billing.InAppBilling;

/**
 * Settings screen: the remove-ads purchase, a link to LifeSim2 and a close button. The screens that
 * open it have already saved everything else, so only "noAds" is read and written here.
 */
public class Settings extends AppCompatActivity {

    boolean noAds = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        noAds = getSharedPreferences("stats", Context.MODE_PRIVATE).getBoolean("noAds", noAds);
    }

    public void removeAds(View view) {
        if (InAppBilling.purchase("remove_ads")) {
            noAds = true;
            saveNoAds();
            Toast.makeText(this, "Ads removed, thank you!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "The purchase did not go through", Toast.LENGTH_SHORT).show();
        }
    }

    public void moreGames(View view) {
        startActivity(new Intent(this, LifeSim2.class));
    }

    public void closeSettings(View view) {
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Back leaves as the close button does, so no screen below comes back with older values. */
    @Override
    public void onBackPressed() {
        closeSettings(null);
    }

    private void saveNoAds() {
        SharedPreferences.Editor editor = getSharedPreferences("stats", Context.MODE_PRIVATE).edit();
        editor.putBoolean("noAds", noAds);
        editor.commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveNoAds();
    }
}
