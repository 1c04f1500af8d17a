/*
 * Builds a default ad request and starts loading it into the given banner view.
 */
package com.bradedex.wifiqrcodegenerator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class BannerAds {


    static void loadBanner(AdView bannerAd){

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

}
