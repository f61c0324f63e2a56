// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): a consent form error (the stand-in form never fails).
package com.applovin.sdk;

public class AppLovinCmpError {
}
