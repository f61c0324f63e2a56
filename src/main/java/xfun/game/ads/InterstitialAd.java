/*
 * Wraps one MAX interstitial held in a static field. The first loadAmazonBid call in the process
 * attaches an Amazon bid before loading, later calls load directly, and the ad reloads itself
 * after it is hidden or fails to display. Load failures retry with the BaseAd backoff, and
 * outcomes go to the AdEventListener set by init. init must run before loadAmazonBid, whose paths
 * use the ad without a null check.
 */
package xfun.game.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class InterstitialAd extends BaseAd implements MaxAdListener {
    /**
     * Both fields are static: a later init on any instance replaces the ad for all instances, and
     * firstLoad limits the Amazon bid to one request per process.
     */
    private static MaxInterstitialAd interstitialAd;
    private static boolean firstLoad = true;

    public void setRevenueListener(MaxAdRevenueListener listener) {
        if (interstitialAd != null)
            interstitialAd.setRevenueListener(listener);
    }

    public void destroyAd() {
        if (isInterstitialCreated()) interstitialAd.destroy();
    }

    public void init(final Activity activity, AdEventListener listener) {
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity);
        interstitialAd.setListener(this);
        this.listener = listener;
    }

    protected boolean isInterstitialCreated() {
        return interstitialAd != null;
    }

    public boolean isReady() {
        if (isInterstitialCreated()) return interstitialAd.isReady();
        return false;
    }

    public void loadAd() {
        if (isInterstitialCreated()) interstitialAd.loadAd();
    }

    public void loadAmazonBid(Context context) {
        if (firstLoad) {
            firstLoad = false;
            DTBAdRequest adLoader = new DTBAdRequest();
            DTBAdSize adSize = new DTBAdSize.DTBInterstitialAdSize("YOUR_AMAZON_INTERSTITIAL_SLOT_ID");
            adLoader.setSizes(adSize);
            adLoader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(AdError adError) {
                    interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                    interstitialAd.loadAd();
                }

                @Override
                public void onSuccess(DTBAdResponse dtbAdResponse) {
                    interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                    interstitialAd.loadAd();
                }
            });
        } else {
            interstitialAd.loadAd();
        }
    }

    /**
     * AD_PLAY_TRIGGER is reported right after the show request, before the SDK reports display
     * success or failure.
     */
    public void showAd() {
        if (isInterstitialCreated()) {
            interstitialAd.showAd();
            listener.onAdPlayState(AdEventListener.AdPlayState.AD_PLAY_TRIGGER, AdEventListener.AdType.AD_INTERSTITIAL);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Reloads first, so a new ad is already pending when the failure is reported.
        loadAd();
        listener.onAdPlayState(AdEventListener.AdPlayState.AD_PLAY_FAILED, AdEventListener.AdType.AD_INTERSTITIAL);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        listener.onAdPlayState(AdEventListener.AdPlayState.AD_PLAY_SUCCESS, AdEventListener.AdType.AD_INTERSTITIAL);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Reloads after dismissal so the next showAd has an ad ready.
        loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Retry with exponentially growing delays, up to 64 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(maxRetryExponent, ++retryCount))));

        // Failures report a null ad; the first retry waits 2 s, and the sixth and later wait 64 s.
        listener.onAdLoadState(null, AdEventListener.AdLoadState.AD_LOAD_FAILED, AdEventListener.AdType.AD_INTERSTITIAL);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Resetting the count makes the next failure start the backoff again at 2 s.
        retryCount = 0;
        listener.onAdLoadState(ad, AdEventListener.AdLoadState.AD_LOAD_SUCCESS, AdEventListener.AdType.AD_INTERSTITIAL);
    }
}
