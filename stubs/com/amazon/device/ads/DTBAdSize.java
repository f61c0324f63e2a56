// Stand-in for the Amazon Publisher Services SDK (an ad service, not rebuilt here): the ad slot a bid is requested for.
package com.amazon.device.ads;

public class DTBAdSize {
    final String slotUuid;

    // No bid is ever made here, so only the slot is kept.
    public DTBAdSize(int width, int height, String slotUuid) {
        this.slotUuid = slotUuid;
    }

    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUuid) {
            super(0, 0, slotUuid);
        }
    }

    public static class DTBVideo extends DTBAdSize {
        public DTBVideo(int width, int height, String slotUuid) {
            super(width, height, slotUuid);
        }
    }
}
