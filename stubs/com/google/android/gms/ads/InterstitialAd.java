// Stand-in for the ad service, which is not rebuilt here: a full-screen ad that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Fetches nothing, unlike the SDK's.
     */
    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
