// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): SDK settings, logged.
package com.applovin.sdk;

import android.net.Uri;
import android.util.Log;

public class AppLovinSdkSettings {
    private static final String TAG = "AppLovinSdk";

    private final TermsAndPrivacyPolicyFlowSettings termsAndPrivacyPolicyFlowSettings =
            new TermsAndPrivacyPolicyFlowSettings();

    public static class TermsAndPrivacyPolicyFlowSettings {
        /**
         * Only logs, where MAX shows its terms and privacy policy flow when enabled.
         */
        public void setEnabled(boolean enabled) {
            Log.i(TAG, "termsAndPrivacyPolicyFlow enabled=" + enabled);
        }

        public void setPrivacyPolicyUri(Uri uri) {
            Log.i(TAG, "privacyPolicyUri=" + uri);
        }

        public void setTermsOfServiceUri(Uri uri) {
            Log.i(TAG, "termsOfServiceUri=" + uri);
        }
    }

    public void setVerboseLogging(boolean enabled) {
        Log.i(TAG, "verboseLogging=" + enabled);
    }

    /**
     * Only logs, where MAX mutes the audio of the ads it shows.
     */
    public void setMuted(boolean muted) {
        Log.i(TAG, "muted=" + muted);
    }

    public void setExtraParameter(String key, String value) {
        Log.i(TAG, "extraParameter " + key + "=" + value);
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsAndPrivacyPolicyFlowSettings;
    }
}
