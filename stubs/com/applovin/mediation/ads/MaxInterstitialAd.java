// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): an interstitial ad that "plays" at once.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    MaxInterstitialAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Ignores both arguments, unlike MAX, which hands local extras on to the mediated networks.
     */
    public void setLocalExtraParameter(String key, Object value) {
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        MaxError error = MaxError.getTestLoadError();
        MaxAd ad = new MaxAd(adUnitId, format);
        post(() -> {
            if (error != null) {
                listener.onAdLoadFailed(adUnitId, error);
                return;
            }
            loadedAd = ad;
            listener.onAdLoaded(ad);
        });
    }

    /**
     * Displays, pays and closes in one posted callback, where MAX calls onAdHidden only once the
     * user closes the ad.
     */
    public void showAd() {
        MaxAd ad = loadedAd;
        loadedAd = null;
        post(() -> {
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId, format), new MaxError("No ad is ready for " + adUnitId));
                return;
            }
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            watched(ad);
            listener.onAdHidden(ad);
        });
    }

    // Called between the revenue and the close of a shown ad.
    void watched(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
        loadedAd = null;
    }

    private void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) callback.run();
        });
    }
}
