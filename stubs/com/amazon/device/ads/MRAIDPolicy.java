// Stand-in for the Amazon Publisher Services SDK (an ad service, not rebuilt here): the MRAID policy.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
