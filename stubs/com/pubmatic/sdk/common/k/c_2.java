// Stand-in for the PubMatic OpenWrap SDK (an ad service, not rebuilt here): the app info, holding the store URL.
package com.pubmatic.sdk.common.k;

import android.util.Log;

import java.net.URL;

public class c_2 {
    private URL storeUrl;

    public void f(URL storeUrl) {
        this.storeUrl = storeUrl;
        Log.i("PubMatic", "storeUrl=" + storeUrl);
    }

    @Override
    public String toString() {
        return "storeUrl=" + storeUrl;
    }
}
