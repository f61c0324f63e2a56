// Stand-in for the Amazon Publisher Services SDK (an ad service, not rebuilt here): the mediation network info.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
