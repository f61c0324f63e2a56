// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): the waterfall an ad came from.
package com.applovin.mediation;

public class MaxAdWaterfallInfo {
    // The stand-in runs no A/B waterfall test.
    public String getTestName() {
        return "";
    }
}
