package com.example.jorgepedro.a4_in_dimension;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

//En esta clase implementamos el segundo layout, el primer cuadro de la ayuda.
public class Info_help extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help1);
        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
    }
    //Dos métodos para cancelar el layout o acceder al siguiente.
    public void ayuda1(View v) {
        Intent intent = new Intent(this, Info_help1.class);
        startActivity(intent);
    }

    public void cancela(View v) {
        finish();
    }
}
