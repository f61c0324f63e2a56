/*
 * Owns the MAX adaptive banner view. init adds it to the bottom of the activity's content view;
 * requestAmazonBid attaches an Amazon bid result and starts the MAX load; the MAX callbacks track
 * load state, retry failures with growing delays and report to the AdEventListener. showBanner and
 * hideBanner toggle visibility and auto refresh, and a layout listener keeps the visible banner
 * above its siblings. init must run first, since the bid callbacks use bannerView without a null
 * check.
 */
package xfun.game.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.concurrent.TimeUnit;

import xfun.game.log.Logger;

public class BannerAd extends BaseAd implements MaxAdViewAdListener {
    private MaxAdView bannerView;
    /**
     * bannerLoaded becomes true on the first successful load and nothing here resets it;
     * bannerAdded is set once the view is in the hierarchy; bannerHidden stops the layout listener
     * from raising a hidden banner.
     */
    private boolean bannerLoaded, bannerAdded, bannerHidden;

    /**
     * Does nothing before init creates the view, so callers must set the listener afterwards.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
        if (bannerView != null)
            bannerView.setRevenueListener(listener);
    }

    /**
     * Converts the adaptive banner height from dp to px for the current screen, for example 50 dp
     * at density 2.0 gives 100 px.
     */
    public int getBannerHeightPx(final Activity activity) {
        if (bannerAdded) {
            return AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        }

        // 未初始化好，返回标准尺寸高度
        return 50;
    }

    /**
     * Hiding also stops auto refresh, until showBanner is called again.
     */
    public void hideBanner() {
        if (isBannerCreated()) {
            bannerView.setVisibility(View.GONE);
            bannerView.stopAutoRefresh();
            bannerHidden = true;
        }
    }

    public void init(final Activity activity, AdEventListener listener) {
        this.listener = listener;
        createBannerView(activity);
    }

    protected boolean isBannerCreated() {
        return bannerView != null;
    }

    /**
     * isShown also requires every ancestor view to be visible, and the banner must have loaded at
     * least once.
     */
    public boolean isBannerShown() {
        if (bannerView == null) return false;
        if (!isBannerLoaded()) return false;
        return bannerView.isShown();
    }

    public boolean isBannerLoaded() {
        return bannerLoaded;
    }

    /**
     * The retry timer calls this; it does nothing before init.
     */
    public void loadBanner() {
        if (isBannerCreated()) bannerView.loadAd();
    }

    /**
     * The bid uses the fixed standard banner size, not the adaptive size used for layout. Both
     * outcomes store their result as a local extra parameter and then load, so a failed bid still
     * leads to a MAX request.
     */
    public void requestAmazonBid(final Context context) {
        AppLovinSdkUtils.Size size = MaxAdFormat.BANNER.getSize();
        DTBAdSize bannerSize = new DTBAdSize(size.getWidth(), size.getHeight(), "YOUR_AMAZON_BANNER_SLOT_ID");
        DTBAdRequest adLoader = new DTBAdRequest();
        adLoader.setSizes(bannerSize);
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                bannerView.setLocalExtraParameter("amazon_ad_error", adError);
                bannerView.loadAd();
            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                bannerView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                bannerView.loadAd();
            }
        });
    }

    /**
     * Clears bannerHidden so the layout listener resumes bringing the banner to the front.
     */
    public void showBanner() {
        if (isBannerCreated()) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.startAutoRefresh();
            bannerHidden = false;
        }
    }

    private void createBannerView(final Activity activity) {
        bannerView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity);
        bannerView.setListener(this);

        // The view spans the full width at the adaptive height at the bottom, and adaptive_banner
        // asks MAX for adaptive sizes to match that height.
        int heightPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        adParams.gravity = Gravity.BOTTOM;
        bannerView.setLayoutParams(adParams);
        bannerView.setExtraParameter("adaptive_banner", "true");
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        rootView.addView(bannerView);
        bannerAdded = true;
        // The parent's listener fires on every layout pass, so views added later do not stay on
        // top of the banner.
        ViewParent parentView = bannerView.getParent();
        if (parentView instanceof View) {
            ((View) parentView).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (bannerHidden) return;

                    // Bring the banner on top of sibling views.
                    if (bannerView != null)
                        bannerView.bringToFront();
                }
            });
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Reported as AD_PLAY_FAILED; AppLovinAdManager only logs banner play states.
        listener.onAdPlayState(AdEventListener.AdPlayState.AD_PLAY_FAILED, AdEventListener.AdType.AD_BANNER);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        listener.onAdPlayState(AdEventListener.AdPlayState.AD_PLAY_SUCCESS, AdEventListener.AdType.AD_BANNER);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Retry with exponentially growing delays, up to 64 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        }, TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(maxRetryExponent, ++retryCount))));

        // Delays run 2, 4, 8, 16 and 32 s, then 64 s for every later failure, because retryCount
        // is incremented before the exponent is capped at maxRetryExponent. new Handler() binds to
        // the calling thread's Looper. The null ad is skipped by checkWaterfallTest.
        listener.onAdLoadState(null, AdEventListener.AdLoadState.AD_LOAD_FAILED, AdEventListener.AdType.AD_BANNER);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Logger.debug("AppLovinSdk", "ad channel: " + ad.getNetworkName());

        bannerLoaded = true;
        // Resetting the count makes the backoff restart at 2 s after the next failure.
        retryCount = 0;

        listener.onAdLoadState(ad, AdEventListener.AdLoadState.AD_LOAD_SUCCESS, AdEventListener.AdType.AD_BANNER);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }
}
