/*
 * Shows the second help screen, layout help2, and loads a banner ad into adView3 when it is
 * created. Info_help.ayuda1 opens it, and cancelb finishes it, which returns to the screen beneath
 * it in the back stack.
 */
package com.example.jorgepedro.a4_in_dimension;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Info_help1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help2);
        AdView mAdView = findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
    }

    public void cancelb(View v) {
        finish();
    }
}
