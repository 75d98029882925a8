// Stand-in for the AdMob SDK's AdListener (the ad service is not rebuilt here): the callbacks
// that the stand-in InterstitialAd calls, empty unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
