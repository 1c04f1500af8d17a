/*
 * Keeps one shared interstitial ad in a static field: prepareAd creates it and starts loading it,
 * and showInterstitial shows it, so prepareAd must run first.
 */
package com.bradedex.wifiqrcodegenerator;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAds{
    static InterstitialAd interstitialAd ;


    static void prepareAd(Context context){
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    static void showInterstitial(){
        interstitialAd.show();
    }


}
