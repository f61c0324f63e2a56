// Stand-in for the Amazon Publisher Services SDK (an ad service, not rebuilt here): a bid request error.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
