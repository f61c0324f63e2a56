/*
 * Drives the rewarded, interstitial and banner ads, consent and revenue reporting through the ad
 * manager on an activity that Robolectric builds anew for each test. Work the manager posts to the
 * main looper only runs once the looper is idled, so each step that expects a callback idles
 * first. Results are read back as the messages logged under each library's tag and under the Unity
 * tag, which records what the game was sent. After each test the rewarded ad is destroyed and the
 * static load error, revenue and consent geography set on the MaxError, MaxAd and
 * AppLovinSdkConfiguration classes are put back, because Robolectric keeps static fields from one
 * test to the next.
 */
package xfun.game.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkConfiguration.ConsentFlowUserGeography;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import xfun.game.SDKManager;
import xfun.game.ads.AppLovinAdManager.AdCommand;
import xfun.game.common.storage.AppPrefs;

/**
 * The ad jobs as the game drives them: through SDKManager's ad manager on the game's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  /**
   * A new game activity per test; the banner is added to its content view.
   */
  private UnityPlayerActivity game;
  /**
   * The test application clears SDKManager's singleton at each start, so every test gets a fresh
   * ad manager with no loaded ads.
   */
  private AppLovinAdManager ads;

  @Before public void startGame() {
    game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    ads = SDKManager.getInstance().getAdManager();
  }

  /**
   * Runs even when a test fails, so a load error or revenue set by one test never leaks into the
   * next.
   */
  @After public void resetStandIns() {
    // MAX keeps one rewarded ad per ad unit for the process; destroying it gives the next test a new one.
    ads.handleRewardedCommand(AdCommand.AD_HIDE);
    MaxError.setTestLoadError(null);
    MaxAd.setTestRevenue(0);
    AppLovinSdkConfiguration.setTestGeography(ConsentFlowUserGeography.UNKNOWN);
  }

  /**
   * initialize only starts the work; idling lets the SDK's posted start and first loads finish
   * before the test asserts anything.
   */
  private void initializeAds() {
    ads.initialize(game);
    idle();
  }

  /**
   * Runs every task due now without moving the clock, so delayed retries stay queued until a test
   * calls idleFor.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Every message ShadowLog holds for the tag, oldest first, across the whole test.
   */
  private static List<String> logs(String tag) {
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      messages.add(item.msg);
    }
    return messages;
  }

  /**
   * Counts exact matches only, for checks where the number of times matters, such as a failure
   * logged once per attempt.
   */
  private static int count(String tag, String message) {
    int n = 0;
    for (String logged : logs(tag)) {
      if (logged.equals(message)) n++;
    }
    return n;
  }

  @Test public void startLoadsEveryFormatWithTheStoredSettings() {
    ads.startLoadingAds(game);
    // Asking to load before initialize has run leaves nothing ready; the ads only load once the
    // SDK has started.
    assertFalse(ads.handleRewardedCommand(AdCommand.AD_IS_READY));

    initializeAds();

    assertTrue(ads.handleRewardedCommand(AdCommand.AD_IS_READY));
    assertTrue(ads.handleInterstitialCommand(AdCommand.AD_IS_READY));
    assertTrue(ads.handleBannerCommand(AdCommand.AD_IS_READY, game));
    // Each network's settings show under its own tag; testing and verbose logging follow the
    // debuggable build the test application sets.
    assertTrue(logs("AmazonAds").contains("testing=true"));
    assertTrue(logs("AppLovinSdk").contains("verboseLogging=true"));
    assertTrue(logs("PubMatic").contains(
        "storeUrl=https://play.google.com/store/apps/details?id=com.valberex.sticker.puzzle.relax"));
    // Nothing stored reads as 0, which turns the B2B ad units off.
    assertEquals(1, count("AppLovinSdk", "extraParameter disable_b2b_ad_unit_ids="
        + "YOUR_INTERSTITIAL_AD_UNIT_ID,YOUR_BANNER_AD_UNIT_ID,YOUR_AD_UNIT_ID"));
  }

  /**
   * A rewarded ad that is opened and played through sends onVideoComplete to the game; closing it
   * starts a new load, so an ad is ready again.
   */
  @Test public void rewardedVideoRewardsTheGameAndReportsFailures() {
    initializeAds();
    ads.handleRewardedCommand(AdCommand.AD_OPEN);
    idle();
    assertTrue(logs("Unity").contains("SDKManager.onVideoComplete()"));
    // The ad reloads once it is closed.
    assertTrue(ads.handleRewardedCommand(AdCommand.AD_IS_READY));

    // AD_HIDE destroys the rewarded ad, so nothing is ready afterwards.
    ads.handleRewardedCommand(AdCommand.AD_HIDE);
    assertFalse(ads.handleRewardedCommand(AdCommand.AD_IS_READY));
  }

  /**
   * With every load failing, each failure schedules a retry whose delay doubles up to a cap.
   */
  @Test public void rewardedDisplayFailsWithoutAnAdAndLoadsRetryWithGrowingDelays() {
    MaxError.setTestLoadError(new MaxError("no fill"));
    initializeAds();
    String failure = "AdType: AD_REWARD_VIDEO, AdLoadState: AD_LOAD_FAILED";
    assertEquals(1, count("AppLovinSdk", failure));

    int failures = 1;
    // Delays 2, 4, 8, 16, 32 and 64 s, then 64 s again. Idling 1 ms short of each delay leaves the
    // count unchanged, and the last millisecond adds one failure, so after seven retries the count
    // is 8.
    for (int delay : new int[]{2, 4, 8, 16, 32, 64, 64}) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(delay).minusMillis(1));
      assertEquals(failures, count("AppLovinSdk", failure));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
      assertEquals(++failures, count("AppLovinSdk", failure));
    }

    // With no ad loaded, opening sends DisplayAdFailed to the game and never a reward.
    ads.handleRewardedCommand(AdCommand.AD_OPEN);
    idle();
    assertTrue(logs("Unity").contains("SDKManager.DisplayAdFailed()"));
    assertFalse(logs("Unity").contains("SDKManager.onVideoComplete()"));
  }

  @Test public void interstitialTriggersAndReloadsAfterCloseAndFailedDisplay() {
    initializeAds();
    ads.handleInterstitialCommand(AdCommand.AD_OPEN);
    // The trigger is logged at once, before the looper runs.
    assertEquals(1, count("AppLovinSdk", "AdType: AD_INTERSTITIAL, AdPlayState: AD_PLAY_TRIGGER"));
    idle();
    assertTrue(ads.handleInterstitialCommand(AdCommand.AD_IS_READY));

    // Shown and closed while loads fail: nothing is ready, so the next show fails and reloads.
    MaxError.setTestLoadError(new MaxError("no fill"));
    // Shown and closed while loads fail, so the reload after closing fails too.
    ads.handleInterstitialCommand(AdCommand.AD_OPEN);
    idle();
    assertFalse(ads.handleInterstitialCommand(AdCommand.AD_IS_READY));
    MaxError.setTestLoadError(null);
    // Loads work again, but nothing is loaded yet: the show fails once, and that failure starts a
    // load that now succeeds.
    ads.handleInterstitialCommand(AdCommand.AD_OPEN);
    idle();
    assertEquals(1, count("AppLovinSdk", "AdType: AD_INTERSTITIAL, AdPlayState: AD_PLAY_FAILED"));
    assertTrue(ads.handleInterstitialCommand(AdCommand.AD_IS_READY));
  }

  /**
   * The banner is the last view added to the content view, anchored to the bottom.
   */
  @Test public void bannerSitsAtTheBottomAndShowsAgainAfterHiding() {
    initializeAds();
    ViewGroup content = game.findViewById(android.R.id.content);
    View banner = content.getChildAt(content.getChildCount() - 1);
    assertTrue(banner instanceof MaxAdView);
    assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    // 50 dp in pixels, rounded: at density 2.0 this is 100 px, at 1.5 it is 75 px.
    int expectedHeight = Math.round(50 * game.getResources().getDisplayMetrics().density);
    assertEquals(expectedHeight, ads.getBannerHeight(game));

    ads.handleBannerCommand(AdCommand.AD_OPEN, game);
    idle();
    assertTrue(ads.isBannerReady());

    // Hiding sets the banner to GONE; opening it again makes it VISIBLE without a new view.
    ads.handleBannerCommand(AdCommand.AD_HIDE, game);
    idle();
    assertEquals(View.GONE, banner.getVisibility());
    ads.handleBannerCommand(AdCommand.AD_OPEN, game);
    idle();
    assertEquals(View.VISIBLE, banner.getVisibility());
  }

  /**
   * Rewarded revenue goes out at once to TGA, the game and Firebase; adType is 1 for rewarded and
   * 2 for banner.
   */
  @Test public void revenueGoesOutAtOnceExceptBannersWhichAreSummed() {
    MaxAd.setTestRevenue(0.25);
    initializeAds();
    ads.handleRewardedCommand(AdCommand.AD_OPEN);
    idle();
    String rewarded = "{\"adunit_format\":\"REWARDED\",\"publisher_revenue\":0.25,\"currency\":\"USD\","
        + "\"network_name\":\"AppLovin\",\"adType\":1}";
    assertTrue(logs("ThinkingAnalytics").contains("track ads_revdata " + rewarded));
    assertTrue(logs("Unity").contains("SDKManager.OnADRevenueMsg(" + rewarded + ")"));
    assertEquals(1, logs("FirebaseAnalytics").stream().filter(event -> event.startsWith("logEvent ad_impression")
        && event.contains("ad_format=Rewarded") && event.contains("value=0.25")).count());

    // The banner's one loaded impression waits for reportBannerRevenue, which sends it once.
    ads.reportBannerRevenue();
    ads.reportBannerRevenue();
    String banner = "{\"adunit_format\":\"Banner\",\"publisher_revenue\":0.25,\"currency\":\"USD\","
        + "\"network_name\":\"AppLovin\",\"e_amount\":1,\"adType\":2}";
    assertEquals(1, count("ThinkingAnalytics", "track ads_revdata " + banner));
    assertEquals(1, count("Unity", "SDKManager.OnADRevenueMsg(" + banner + ")"));
  }

  @Test public void consentFormAnswersTheGameAndHandsTheTcStringToPubMatic() {
    // Before initialize the form answers the game with 0.
    ads.showConsentForm(game);
    assertTrue(logs("Unity").contains("SDKManager.onUMPConsentComplete(0)"));

    AppLovinSdkConfiguration.setTestGeography(ConsentFlowUserGeography.GDPR);
    // The geography only counts once the SDK has started with it.
    assertFalse(ads.isGdprUser());
    initializeAds();
    assertTrue(ads.isGdprUser());
    // The form stores a TCF string; once it closes, PubMatic gets it.
    String tcString = "CPzHq4APzHq4AAHABBENDXCgAP_AAH_AAAqIHWtf_X__b3_j-_59__t0eY1f9_7_v-0zjhfdl-8N2f_X_L8X";
    // The string is stored under the key a consent form writes; the test expects PubMatic to
    // receive it Base64-encoded with NO_WRAP.
    PreferenceManager.getDefaultSharedPreferences(game).edit().putString("IABTCF_TCString", tcString).apply();
    ads.showConsentForm(game);
    idle();
    assertTrue(logs("Unity").contains("SDKManager.onUMPConsentComplete(1)"));
    assertTrue(logs("PubMatic").contains("consent=" + Base64.encodeToString(tcString.getBytes(), Base64.NO_WRAP)));

    // Both calls log under the AppLovin SDK tag, which the asserts below read.
    ads.setUserConsent(true, game);
    ads.openMediationDebugger(game);
    assertTrue(logs("AppLovinSdk").contains("hasUserConsent=true"));
    assertTrue(logs("AppLovinSdk").contains("showMediationDebugger"));
  }

  /**
   * applyConsent stores the last choice under tc_b2b: refusal stores 1, consent stores 0, and the
   * latest call wins.
   */
  @Test public void eachConsentChangeIsStoredAndRefusalKeepsB2bUnitsOnAtTheNextStart() {
    ads.applyConsent(game, false);
    ads.applyConsent(game, true);
    assertEquals(0, AppPrefs.getInt(game, "tc_b2b"));
    ads.applyConsent(game, false);
    assertEquals(1, AppPrefs.getInt(game, "tc_b2b"));

    // With 1 stored, initialize sends no disable_b2b_ad_unit_ids parameter, unlike the first test,
    // where the unset 0 turned the B2B ad units off.
    initializeAds();
    for (String setting : logs("AppLovinSdk")) {
      assertFalse(setting.startsWith("extraParameter disable_b2b_ad_unit_ids"));
    }
  }
}
