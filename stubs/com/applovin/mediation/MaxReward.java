// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): the reward handed over when a rewarded ad was watched.
package com.applovin.mediation;

public class MaxReward {
}
