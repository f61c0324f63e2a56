package xfun.game;

import android.app.Application;

import xfun.game.tracking.adjust.AdjustTracker;

/**
 * Starts the activity tracking and the analytics before the first activity starts.
 */
public class GameApplication extends Application {

  @Override public void onCreate() {
    super.onCreate();
    // Tests reach this through TestGameApplication, after it resets the static state.
    AdjustTracker.register(this);
    SDKManager.getInstance().getAnalyticsCenter().init(this);
  }
}
