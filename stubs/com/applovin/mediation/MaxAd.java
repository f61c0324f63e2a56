// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): a loaded ad and what it earned.
package com.applovin.mediation;

public class MaxAd {
    private static double testRevenue;

    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue = testRevenue;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    // Revenue reported by every ad built from now on (0 until a test sets it).
    public static void setTestRevenue(double revenue) {
        testRevenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        // Fixed here; MAX names whichever network served the ad.
        return "AppLovin";
    }

    public double getRevenue() {
        return revenue;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return new MaxAdWaterfallInfo();
    }
}
