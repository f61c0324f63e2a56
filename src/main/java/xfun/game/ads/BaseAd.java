/*
 * Holds listener and load-retry backoff state shared by ad subclasses.
 */
package xfun.game.ads;

public class BaseAd {
    protected AdEventListener listener;
    protected int retryCount;
    protected final int maxRetryExponent = 6;
}
