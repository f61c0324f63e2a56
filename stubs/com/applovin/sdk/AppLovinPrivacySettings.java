// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): the user's consent, logged.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean consent, Context context) {
        Log.i("AppLovinSdk", "hasUserConsent=" + consent);
    }
}
