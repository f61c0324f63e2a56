/*
 * Callback contract through which the ad wrappers report load and play outcomes to their owner;
 * AdType ordinals (0, 1, 2) also go into revenue reports.
 */
package xfun.game.ads;

import com.applovin.mediation.MaxAd;

public interface AdEventListener {
    enum AdType {
        AD_INTERSTITIAL,
        AD_REWARD_VIDEO,
        AD_BANNER,
    }

    enum AdLoadState {
        AD_LOAD_SUCCESS,
        AD_LOAD_FAILED
    }

    enum AdPlayState {
        AD_PLAY_SUCCESS,
        AD_PLAY_FAILED,
        AD_PLAY_CANCEL,
        AD_PLAY_REWARD_GOT,
        AD_PLAY_TRIGGER
    }

    void onAdPlayState(AdPlayState state, AdType type);
    void onAdLoadState(MaxAd ad, AdLoadState state, AdType type);
}
