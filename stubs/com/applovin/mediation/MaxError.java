// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): an ad load or display error.
package com.applovin.mediation;

public class MaxError {
    private static MaxError testLoadError;

    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    // While set, every ad load fails with this error; null lets loads succeed again.
    public static void setTestLoadError(MaxError error) {
        testLoadError = error;
    }

    public static MaxError getTestLoadError() {
        return testLoadError;
    }

    @Override
    public String toString() {
        return message;
    }
}
