/*
 * Drives the AppLovin MAX mediation SDK for a Unity game. initialize configures Amazon, PubMatic
 * and SDK settings and then starts the SDK; only the completion callback creates the rewarded,
 * interstitial and banner wrappers, wires their revenue listeners, sets sdkReady and starts
 * loading. Until that callback runs, the wrapper fields are null, so the command handlers return
 * false, getBannerHeight returns 0 and startLoadingAds only records a pending task. The wrappers
 * report back through the AdEventListener methods, and of those only rewarded-video play results
 * reach Unity. Revenue from non-banner ads is logged and sent to Unity per event, while banner
 * revenue is summed until reportBannerRevenue flushes it.
 */
package xfun.game.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.sdk.AppLovinCmpError;
import com.applovin.sdk.AppLovinCmpService;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xfun.game.SDKManager;
import xfun.game.common.storage.AppPrefs;
import xfun.game.log.Logger;

public class AppLovinAdManager implements AdEventListener {

    public enum PendingTask {
        TASK_LOAD_AD
    }

    public enum AdCommand {
        AD_OPEN,
        AD_HIDE,
        AD_IS_READY,
    }

    /**
     * initStarted blocks a second initialize while the SDK is still starting, and sdkReady is set
     * only in the init callback after the wrappers exist.
     */
    private boolean initStarted;
    private boolean sdkReady;
    /**
     * Makes startLoadingAds one-shot, but only once its UI-thread runnable has actually run.
     */
    private boolean adsRequested;

    private boolean gdprApplies;
    /**
     * Cached copy of the consentPrefKey preference: isB2bDisabled loads it during initialize, and
     * applyConsent compares against it to skip redundant writes; 0 means consent was given.
     */
    private int consentStatus;
    private final String consentPrefKey = "tc_b2b";
    /**
     * Latches true on the first loaded ad whose waterfall carries a non-empty test name and is
     * never reset.
     */
    private boolean waterfallTested = false;

    /**
     * Banner revenue accumulators: trackAdRevenue fills them and reportBannerRevenue flushes and
     * zeroes them; lastNetworkName keeps the most recent banner network and is not cleared.
     */
    private int bannerImpressions = 0;
    private double bannerRevenue = 0.0;
    private String lastNetworkName;

    /**
     * Created in the SDK init callback and null before it, which the command and query methods
     * below check.
     */
    private RewardVideoAd rewardedAd;
    private InterstitialAd interstitialAd;
    private BannerAd bannerAd;

    /**
     * Collects PendingTask requests made before SDK init finishes.
     */
    private List<PendingTask> pendingTasks = new ArrayList<>();

    private void onInitFinished() {}

    /**
     * Reads the IAB TCF consent string that a CMP keeps under IABTCF_TCString in the default
     * shared preferences, returning an empty string when none is stored.
     */
    private String getTcString(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String tcString = prefs.getString("IABTCF_TCString", "");
        Logger.info("UMP: tcString:" + tcString);
        return tcString;
    }

    /**
     * Only AD_PLAY_REWARD_GOT and AD_PLAY_FAILED produce a Unity message; success, cancel and
     * trigger states are dropped.
     */
    private void sendPlayStateToUnity(AdPlayState playState) {
        switch (playState) {
            case AD_PLAY_REWARD_GOT:
                SDKManager.getInstance().send2Unity("onVideoComplete");
                break;
            case AD_PLAY_FAILED:
                SDKManager.getInstance().send2Unity("DisplayAdFailed");
                break;
        }
    }

    /**
     * Unity receives "1" for success and "0" for failure as the onUMPConsentComplete argument.
     */
    private void sendConsentResultToUnity(boolean success) {
        SDKManager.getInstance().send2Unity("onUMPConsentComplete", success ? "1" : "0");
    }

    /**
     * Failed loads pass a null ad and are skipped, so only a successfully loaded ad can set the
     * latch.
     */
    private void checkWaterfallTest(MaxAd ad) {
        if (waterfallTested) return;
        if (ad != null) {
            MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
            if (waterfallInfo != null) {
                String testName = waterfallInfo.getTestName();
                if (testName != null && !testName.equals("")) {
                    waterfallTested = true;
                }
            }
        }
    }

    /**
     * With a stored TC string, this calls a.d(true) and hands a.c the Base64 of the string's
     * bytes; with none, it calls a.d(false).
     */
    private void updatePubMaticConsent(Activity activity) {
        String tcString = getTcString(activity);

        if (!TextUtils.isEmpty(tcString)) {
            com.pubmatic.sdk.common.a.d(true);

            String base64String = Base64.encodeToString(tcString.getBytes(), Base64.DEFAULT);
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so
            // these are stripped to keep the value on one line.
            String cleanedBase64 = base64String.replaceAll("\n|\r", "");
            com.pubmatic.sdk.common.a.c(cleanedBase64);
        } else {
            com.pubmatic.sdk.common.a.d(false);
        }
    }

    /**
     * Registers the Amazon publisher SDK with MAX as the mediating network and allows MRAID 1.0 to
     * 3.0 creatives under a custom policy; initialize runs it before the SDK starts and before any
     * bid request.
     */
    private void initAmazonAds(Context context) {
        AdRegistration.getInstance("YOUR_AMAZON_APP_ID", context);
        AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
        AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
    }

    private void setStoreUrl() {
        com.pubmatic.sdk.common.k.c_2 appInfo = new com.pubmatic.sdk.common.k.c_2();
        try {
            appInfo.f(new URL("https://play.google.com/store/apps/details?id=com.valberex.sticker.puzzle.relax"));
        } catch (MalformedURLException e) {}
        com.pubmatic.sdk.common.a.b(appInfo);
    }

    /**
     * Side effect: refreshes consentStatus from preferences, so applyConsent later compares
     * against the stored value.
     */
    private boolean isB2bDisabled(Activity activity) {
        consentStatus = AppPrefs.getInt(activity, consentPrefKey);
        return consentStatus == 0;
    }

    /**
     * Builds one JSON record per paid impression. Banners only update the running totals, while
     * every other format logs ads_revdata and a Firebase ad_impression event and forwards the JSON
     * to Unity straight away; a null ad is ignored.
     */
    public void trackAdRevenue(MaxAd ad, AdType type) {
        if (null == ad) return;

        String adUnitFormat = ad.getFormat().getLabel();
        String adFormat = ad.getFormat().getDisplayName();
        String network = ad.getNetworkName();
        String adUnit = ad.getAdUnitId();
        double revenue = ad.getRevenue();

        JSONObject obj = new JSONObject();

        try {
            obj.put("adunit_format", adUnitFormat);
            obj.put("publisher_revenue", revenue);
            obj.put("currency", "USD");
            obj.put("network_name", network);
            // Enum order sets the number sent: interstitial is 0, rewarded 1 and banner 2, so
            // reordering AdType changes the reports.
            obj.put("adType", type.ordinal());
        } catch (JSONException e) {
            Logger.error("onAdRevenuePaid, msg = " + e.getMessage());
        }

        String jsonString = obj.toString();
        Logger.info("adInfo: " + jsonString);

        // For example, three banner callbacks of 0.002 each leave bannerImpressions at 3 and
        // bannerRevenue at 0.006 until reportBannerRevenue runs.
        if (ad.getFormat() == MaxAdFormat.BANNER) {
            bannerImpressions++;
            bannerRevenue += revenue;
            lastNetworkName = network;
        } else {
            // 广告回调，报告逻辑
            Bundle params = new Bundle();
            params.putString("ad_platform", "appLovin");
            params.putString("ad_source", network);
            params.putString("ad_format", adFormat);
            params.putDouble("value", revenue);
            params.putString("currency", "USD");

            SDKManager.getInstance().getAnalyticsCenter().logEventJson("ads_revdata", obj, 1);
            SDKManager.getInstance().getAnalyticsCenter().logFirebaseEvent("ad_impression", params);
            SDKManager.getInstance().send2Unity("OnADRevenueMsg", jsonString);
        }
    }

    /**
     * Returns true only for AD_IS_READY with a ready ad; AD_HIDE destroys the ad, and open and
     * hide always return false, as does any command before init.
     */
    public boolean handleRewardedCommand(AdCommand cmd) {
        if (rewardedAd == null) return false;
        switch (cmd) {
            case AD_HIDE:
                rewardedAd.destroyAd();
                break;
            case AD_OPEN:
                rewardedAd.showAd();
                break;
            case AD_IS_READY:
                return rewardedAd.isReady();
        }
        return false;
    }

    /**
     * consent true stores 0, which makes isB2bDisabled true on the next initialize so the listed
     * ad unit ids are disabled then; the running SDK is not reconfigured here.
     */
    public void applyConsent(Activity activity, boolean consent) {
        int value = consent ? 0 : 1;
        if (consentStatus != value) {
            AppPrefs.putInt(activity, consentPrefKey, value);
            consentStatus = value;
        }
    }

    /**
     * Passes the flag straight to the AppLovin privacy settings, independently of consentStatus
     * and the stored preference.
     */
    public void setUserConsent(boolean consent, Context context) {
        AppLovinPrivacySettings.setHasUserConsent(consent, context);
    }

    /**
     * Before sdkReady this reports failure at once; otherwise it shows the CMP flow for an
     * existing user and reports its outcome to Unity when the flow completes.
     */
    public void showConsentForm(final Activity activity) {
        if (!sdkReady) {
            sendConsentResultToUnity(false);
            return;
        }

        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        sdk.getCmpService().showCmpForExistingUser(activity, new AppLovinCmpService.OnCompletedListener() {
            @Override
            public void onCompleted(AppLovinCmpError error) {
                boolean success;
                if (error == null) {
                    Logger.info("UMP: The CMP alert was shown successfully");
                    // PubMatic consent is refreshed only on success, because that is when the CMP
                    // can have written a new TC string.
                    updatePubMaticConsent(activity);
                    success = true;
                } else {
                    Logger.info("UMP: The CMP alert was shown fail. error:" + error);
                    success = false;
                }

                sendConsentResultToUnity(success);
            }
        });
    }

    public void openMediationDebugger(Context context) {
        AppLovinSdk.getInstance(context).showMediationDebugger();
    }

    /**
     * Before sdkReady, this only queues TASK_LOAD_AD; loading still starts after init because the
     * SDK callback calls this method again once sdkReady is true.
     */
    public void startLoadingAds(final Activity activity) {
        if (adsRequested) return;

        if (sdkReady) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rewarded loads directly, while interstitial and banner first request an
                    // Amazon bid and start their MAX load from its callback.
                    rewardedAd.preloadAd(activity);
                    interstitialAd.loadAmazonBid(activity);
                    bannerAd.requestAmazonBid(activity);
                    // Because the flag is set here, inside the runnable, the guard at the top
                    // takes effect only after the UI thread has run this code.
                    adsRequested = true;
                }
            });
        } else {
            // postpone requesting ads when sdk not finished
            if (pendingTasks != null) pendingTasks.add(PendingTask.TASK_LOAD_AD);
        }
    }

    /**
     * Interstitial and banner states are only logged; rewarded states go through
     * sendPlayStateToUnity.
     */
    @Override
    public void onAdPlayState(final AdPlayState playState, final AdType adType) {
        switch (adType) {
            case AD_INTERSTITIAL:
                break;
            case AD_REWARD_VIDEO:
                sendPlayStateToUnity(playState);
                break;
            case AD_BANNER:
                break;
        }

        Logger.debug("AppLovinSdk", String.format("AdType: %s, AdPlayState: %s", adType.toString(), playState.toString()));
    }

    @Override
    public void onAdLoadState(MaxAd ad, AdLoadState loadState, AdType adType) {
        Logger.debug("AppLovinSdk", String.format("AdType: %s, AdLoadState: %s", adType.toString(), loadState.toString()));
        checkWaterfallTest(ad);
    }

    /**
     * Show and hide are posted to the UI thread because they change view visibility, and both
     * return false; AD_IS_READY reports bannerLoaded, which BannerAd never clears after a
     * successful load.
     */
    public boolean handleBannerCommand(AdCommand cmd, final Activity activity) {
        if (bannerAd == null) return false;
        switch (cmd) {
            case AD_HIDE:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerAd.hideBanner();
                    }
                });
                break;
            case AD_OPEN:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerAd.showBanner();
                    }
                });
                break;
            case AD_IS_READY:
                return bannerAd.isBannerLoaded();
        }
        return false;
    }

    /**
     * Flushes the summed banner revenue as one record, with e_amount holding the impression count;
     * for example, 3 impressions worth 0.006 send e_amount 3 and publisher_revenue 0.006. The
     * counters are zeroed only after all sends succeed, so a JSONException keeps the totals for
     * the next call, and zero impressions send nothing.
     */
    public void reportBannerRevenue() {
        if (bannerImpressions <= 0) return;
        JSONObject obj = new JSONObject();
        try {
            obj.put("adunit_format", "Banner");
            obj.put("publisher_revenue", bannerRevenue);
            obj.put("currency", "USD");
            obj.put("network_name", lastNetworkName);
            obj.put("e_amount", bannerImpressions);
            obj.put("adType", AdType.AD_BANNER.ordinal());

            SDKManager.getInstance().getAnalyticsCenter().logEventJson("ads_revdata", obj, 1);

            Bundle params = new Bundle();
            params.putString("ad_platform", "appLovin");
            params.putString("ad_source", lastNetworkName);
            params.putString("ad_format", "Banner");
            params.putDouble("value", bannerRevenue);
            params.putString("currency", "USD");

            SDKManager.getInstance().getAnalyticsCenter().logFirebaseEvent("ad_impression", params);
            SDKManager.getInstance().send2Unity("OnADRevenueMsg", obj.toString());

            bannerImpressions = 0;
            bannerRevenue = 0.0;
        } catch (JSONException e) {
            Logger.error("onAdRevenuePaid, msg = " + e.getMessage());
        }
    }

    /**
     * Returns 0 before the SDK init callback has created the banner wrapper.
     */
    public int getBannerHeight(Activity activity) {
        if (bannerAd == null) return 0;
        return bannerAd.getBannerHeightPx(activity);
    }

    public void initialize(final Activity activity) {
        // One-shot: initStarted is never cleared, so only the first call configures and starts the
        // SDK.
        if (initStarted || sdkReady) return;

        initStarted = true;
        initAmazonAds(activity);
        setStoreUrl();

        if (AppPrefs.isDebugMode(activity)) {
            AdRegistration.enableTesting(true);
            AdRegistration.enableLogging(true);
            // 运行时启用 AppLovin 日志
            AppLovinSdk.getInstance(activity).getSettings().setVerboseLogging(true);
        }

        // Disable the SDK's own load retries; the ad classes retry with increasing delays themselves
        AppLovinSdkSettings settings = AppLovinSdk.getInstance(activity).getSettings();
        settings.setExtraParameter("disable_auto_retry_ad_formats",
                MaxAdFormat.BANNER.getLabel() + ","
                + MaxAdFormat.INTERSTITIAL.getLabel() + ","
                + MaxAdFormat.REWARDED.getLabel()
        );

        // Enables the SDK's terms and privacy flow, with the two policy URIs set below.
        settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
        settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse("https://legal.example/privacy-policy"));
        settings.getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri(Uri.parse("https://legal.example/terms-of-service"));

        // Applies when the stored consent value is 0, listing the three ad unit ids in one
        // comma-separated parameter.
        if (isB2bDisabled(activity)) {
            settings.setExtraParameter("disable_b2b_ad_unit_ids",
                    String.format("%s,%s,%s",
                            "YOUR_INTERSTITIAL_AD_UNIT_ID",
                            "YOUR_BANNER_AD_UNIT_ID",
                            "YOUR_AD_UNIT_ID"));
        }

        // Passes the configured settings object so the extra parameters above apply to the SDK
        // instance.
        AppLovinSdk.getInstance(settings, activity).setMediationProvider("max");

        // mute ads
        AppLovinSdk.getInstance(settings, activity).getSettings().setMuted(true);

        // Everything in this callback needs the started SDK, so the ad wrappers are created only
        // here.
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration config) {
                Logger.info("UMP: Max GeographyType:" + config.getConsentFlowUserGeography() + " CountryCode:" + config.getCountryCode());
                // Only the GDPR geography sets gdprApplies; every other geography leaves it false.
                gdprApplies = config.getConsentFlowUserGeography() == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR;
                updatePubMaticConsent(activity);

                rewardedAd = new RewardVideoAd();
                interstitialAd = new InterstitialAd();
                bannerAd = new BannerAd();
                // Each wrapper is initialized before its revenue listener is set, because BannerAd
                // and InterstitialAd ignore setRevenueListener until init has created their MAX
                // object.
                rewardedAd.initialize(activity, AppLovinAdManager.this);
                interstitialAd.init(activity, AppLovinAdManager.this);
                bannerAd.init(activity, AppLovinAdManager.this);

                // 广告回调，获取收益信息
                rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(final MaxAd ad) {
                        trackAdRevenue(ad, AdType.AD_REWARD_VIDEO);
                    }
                });
                bannerAd.setRevenueListener(new MaxAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(final MaxAd ad) {
                        trackAdRevenue(ad, AdType.AD_BANNER);
                    }
                });
                interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(final MaxAd ad) {
                        trackAdRevenue(ad, AdType.AD_INTERSTITIAL);
                    }
                });

                // sdkReady must be set before startLoadingAds runs, or that call would only queue
                // another pending task.
                sdkReady = true;
                onInitFinished();
                Logger.info("Max init finished");
                startLoadingAds(activity);
            }
        });
    }

    /**
     * Returns true only for AD_IS_READY with a ready interstitial; AD_HIDE destroys the ad, and
     * every other case returns false.
     */
    public boolean handleInterstitialCommand(AdCommand cmd) {
        if (interstitialAd == null) return false;
        switch (cmd) {
            case AD_HIDE:
                interstitialAd.destroyAd();
                break;
            case AD_OPEN:
                interstitialAd.showAd();
                break;
            case AD_IS_READY:
                return interstitialAd.isReady();
        }
        return false;
    }

    /**
     * Same answer as the banner AD_IS_READY command: false before init, then bannerLoaded.
     */
    public boolean isBannerReady() {
        if (bannerAd == null) return false;
        return bannerAd.isBannerLoaded();
    }

    /**
     * Returns false until the init callback has set gdprApplies from the SDK configuration.
     */
    public boolean isGdprUser() {
        if (!sdkReady) return false;
        return gdprApplies;
    }
}
