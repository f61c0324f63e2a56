// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): the banner view's listener.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
