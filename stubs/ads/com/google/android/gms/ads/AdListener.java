// Stand-in for the mobile ads SDK, which is not served here (see README).
package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad listener (see README): the stand-in InterstitialAd calls
 * these as a real ad's life would.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
