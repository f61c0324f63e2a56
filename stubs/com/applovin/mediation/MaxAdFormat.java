// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): the ad formats and their sizes in dp.
package com.applovin.mediation;

import android.content.Context;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public enum MaxAdFormat {
    BANNER("BANNER", "Banner", 320, 50),
    // Full-screen formats have no fixed size.
    INTERSTITIAL("INTER", "Interstitial", 0, 0),
    REWARDED("REWARDED", "Rewarded", 0, 0);

    private final String label;
    private final String displayName;
    private final int width;
    private final int height;

    MaxAdFormat(String label, String displayName, int width, int height) {
        this.label = label;
        this.displayName = displayName;
        this.width = width;
        this.height = height;
    }

    public String getLabel() {
        return label;
    }

    public String getDisplayName() {
        return displayName;
    }

    public AppLovinSdkUtils.Size getSize() {
        return new AppLovinSdkUtils.Size(width, height);
    }

    // A banner fills the screen width and is 90 dp high from 728 dp wide (tablets), else 50 dp.
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        if (this != BANNER) return getSize();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthDp = Math.round(metrics.widthPixels / metrics.density);
        return new AppLovinSdkUtils.Size(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
