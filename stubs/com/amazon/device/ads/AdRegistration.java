// Stand-in for the Amazon Publisher Services SDK (an ad service, not rebuilt here): logs the setup it is given.
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class AdRegistration {
    private static final String TAG = "AmazonAds";
    private static final AdRegistration instance = new AdRegistration();

    private AdRegistration() {
    }

    /**
     * Only logs the app id and returns one fixed object, where the Amazon SDK starts its
     * registration here.
     */
    public static AdRegistration getInstance(String appId, Context context) {
        Log.i(TAG, "appId=" + appId);
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        Log.i(TAG, "adNetwork=" + info.network);
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        Log.i(TAG, "mraidVersions=" + Arrays.toString(versions));
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        Log.i(TAG, "mraidPolicy=" + policy);
    }

    public static void enableTesting(boolean enabled) {
        Log.i(TAG, "testing=" + enabled);
    }

    public static void enableLogging(boolean enabled) {
        Log.i(TAG, "logging=" + enabled);
    }
}
