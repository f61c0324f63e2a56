// Stand-in for the PubMatic OpenWrap SDK (an ad service, not rebuilt here): logs the consent and app info it is given.
package com.pubmatic.sdk.common;

import android.util.Log;

import com.pubmatic.sdk.common.k.c_2;

public class a {
    private static final String TAG = "PubMatic";

    public static void d(boolean gdpr) {
        Log.i(TAG, "gdpr=" + gdpr);
    }

    public static void c(String consent) {
        Log.i(TAG, "consent=" + consent);
    }

    public static void b(c_2 appInfo) {
        Log.i(TAG, "appInfo " + appInfo);
    }
}
