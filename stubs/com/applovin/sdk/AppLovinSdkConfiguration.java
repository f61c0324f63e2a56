// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): what the SDK learned about the user at init.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    public enum ConsentFlowUserGeography {
        UNKNOWN,
        GDPR,
        OTHER
    }

    private static ConsentFlowUserGeography testGeography = ConsentFlowUserGeography.UNKNOWN;

    private final ConsentFlowUserGeography geography = testGeography;
    private final String countryCode = Locale.getDefault().getCountry();

    // Geography reported by every init from now on (UNKNOWN until a test sets it).
    public static void setTestGeography(ConsentFlowUserGeography geography) {
        testGeography = geography;
    }

    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        return geography;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
