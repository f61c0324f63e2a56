// Stand-in for the Amazon Publisher Services SDK (an ad service, not rebuilt here): the mediation network Amazon bids are handed to.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX
}
