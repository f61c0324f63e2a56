// Stand-in for the Amazon Publisher Services SDK (an ad service, not rebuilt here): a bid request, which always ends without a bid.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.stream.Collectors;

public class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        String slots = Arrays.stream(sizes).map(size -> size.slotUuid).collect(Collectors.joining(","));
        AdError error = new AdError("No bid for slots " + slots);
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error));
    }
}
