// Stand-in for the Amazon Publisher Services SDK (an ad service, not rebuilt here): told how a bid request ended.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
