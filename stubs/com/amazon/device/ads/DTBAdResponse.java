// Stand-in for the Amazon Publisher Services SDK (an ad service, not rebuilt here): a bid (the stand-in never returns one).
package com.amazon.device.ads;

public class DTBAdResponse {
}
