/*
 * Wraps an AppLovin MAX rewarded ad for the game and reports its load and play outcomes to an
 * AdEventListener. initialize must run first: it creates the ad and registers this object as its
 * MAX listener. Until then, every method except preloadAd skips its work. The first preloadAd call
 * in the process adds an Amazon bid to the MAX request, and later loads go straight to MAX. A
 * hidden ad reloads itself, and a failed load retries on a timer until a load succeeds.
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
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

public class RewardVideoAd extends BaseAd implements MaxRewardedAdListener {

  /**
   * Static, so the Amazon request is made once per process, not once per instance.
   */
  private static boolean firstLoad = true;
  private MaxRewardedAd rewardedAd;

  public RewardVideoAd() {
  }

  public void setRevenueListener(MaxAdRevenueListener listener) {
    if (rewardedAd != null) {
      rewardedAd.setRevenueListener(listener);
    }
  }

  public void destroyAd() {
    if (isAdCreated()) {
      rewardedAd.destroy();
    }
  }

  public void initialize(Activity activity, AdEventListener listener) {
    rewardedAd = MaxRewardedAd.getInstance("YOUR_MAX_REWARDED_AD_UNIT_ID", activity);
    rewardedAd.setListener(this);
    this.listener = listener;
  }

  protected boolean isAdCreated() {
    return rewardedAd != null;
  }

  public boolean isReady() {
    if (isAdCreated()) {
      return rewardedAd.isReady();
    }
    return false;
  }

  public void loadAd() {
    if (isAdCreated()) {
      rewardedAd.loadAd();
    }
  }

  /**
   * Unlike loadAd, this makes no isAdCreated check, so initialize must have run. Both Amazon
   * callbacks attach their result, success or error, as a local extra parameter before starting
   * the MAX load.
   */
  public void preloadAd(Context context) {
    if (firstLoad) {
      firstLoad = false;
      DTBAdRequest adLoader = new DTBAdRequest();
      adLoader.setSizes(new DTBAdSize.DTBVideo(320, 480, "YOUR_AMAZON_SLOT_UUID"));
      adLoader.loadAd(new DTBAdCallback() {
        @Override public void onFailure(AdError adError) {
          rewardedAd.setLocalExtraParameter("amazon_ad_error", adError);
          rewardedAd.loadAd();
        }

        @Override public void onSuccess(DTBAdResponse dtbAdResponse) {
          rewardedAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
          rewardedAd.loadAd();
        }
      });
    } else {
      rewardedAd.loadAd();
    }
  }

  public void showAd() {
    if (isAdCreated()) {
      rewardedAd.showAd();
    }
  }

  @Override public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    listener.onAdPlayState(AdEventListener.AdPlayState.AD_PLAY_FAILED, AdEventListener.AdType.AD_REWARD_VIDEO);
  }

  @Override public void onAdDisplayed(MaxAd maxAd) {
    listener.onAdPlayState(AdEventListener.AdPlayState.AD_PLAY_SUCCESS, AdEventListener.AdType.AD_REWARD_VIDEO);
  }

  @Override public void onAdHidden(MaxAd maxAd) {
    // Reloads as soon as the shown ad closes, so the next showAd has an ad ready.
    loadAd();
  }

  /**
   * The delay is 2 to the power of the incremented retryCount, limited by maxRetryExponent. With
   * retryCount at 0 after a success, failures wait 2 s, then 4 s, then 8 s. The listener is told
   * of the failure at once, with no ad, while the retry waits.
   */
  @Override public void onAdLoadFailed(String adUnitId, MaxError maxError) {
    // Retry with exponential backoff, capped at 2^6 seconds
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        loadAd();
      }
    }, TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(maxRetryExponent, ++retryCount))));

    listener.onAdLoadState(null, AdEventListener.AdLoadState.AD_LOAD_FAILED, AdEventListener.AdType.AD_REWARD_VIDEO);
  }

  @Override public void onAdLoaded(MaxAd maxAd) {
    // Resetting the count makes the next failure start again from the shortest delay.
    retryCount = 0;
    listener.onAdLoadState(maxAd, AdEventListener.AdLoadState.AD_LOAD_SUCCESS, AdEventListener.AdType.AD_REWARD_VIDEO);
  }

  @Override public void onRewardedVideoStarted(MaxAd maxAd) {
  }

  @Override public void onRewardedVideoCompleted(MaxAd maxAd) {
  }

  /**
   * Only this callback reports a play state for the reward; video start, completion and clicks
   * report nothing.
   */
  @Override public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
    listener.onAdPlayState(AdEventListener.AdPlayState.AD_PLAY_REWARD_GOT, AdEventListener.AdType.AD_REWARD_VIDEO);
  }

  @Override public void onAdClicked(MaxAd maxAd) {
  }
}
