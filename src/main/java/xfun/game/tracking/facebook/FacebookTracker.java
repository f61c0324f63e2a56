/*
 * Builds one app events logger from a context in initialize, then hands each event name and its
 * Bundle of parameters straight to it.
 */
package xfun.game.tracking.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FacebookTracker {
  private AppEventsLogger logger;

  /**
   * logEvent expects this to have run first.
   */
  public void initialize(Context context) {
    logger = AppEventsLogger.newLogger(context);
  }

  public void logEvent(String event, Bundle bundle) {
    logger.logEvent(event, bundle);
  }
}
