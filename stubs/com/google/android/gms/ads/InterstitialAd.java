// Stand-in for the AdMob SDK's InterstitialAd (the ad service is not rebuilt here): a load with a
// non-empty ad unit id succeeds at once, an empty one fails; show() logs the ad unit under the tag
// "ads" and reports the ad opened. Nothing clicks the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId = "";
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = !adUnitId.isEmpty();
        if (loaded) {
            listener.onAdLoaded();
        } else {
            // 1: an invalid request.
            listener.onAdFailedToLoad(1);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        Log.i("ads", "AdMob interstitial shown: " + adUnitId);
        listener.onAdOpened();
    }
}
