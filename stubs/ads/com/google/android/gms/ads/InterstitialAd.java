// Stand-in for the mobile ads SDK, which is not served here (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mobile ads SDK's full-screen ad (see README). It loads nothing from anywhere:
 * loadAd marks it loaded and, on the main thread, tells the listener; show tells the listener the
 * ad opened and counts the showing.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private int timesShown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        timesShown++;
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    public int getTimesShown() {
        return timesShown;
    }
}
