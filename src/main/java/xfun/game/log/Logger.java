package xfun.game.log;

import android.util.Log;

/**
 * One tag for the SDK's own messages; debug takes the caller's tag.
 */
public class Logger {
  private static final String TAG = "GameSDK";

  public static void log(String msg) {
    Log.d(TAG, msg);
  }

  public static void info(String msg) {
    Log.i(TAG, msg);
  }

  public static void error(String msg) {
    Log.e(TAG, msg);
  }

  /**
   * This line goes under the caller's tag, so filtering on GameSDK misses it.
   */
  public static void debug(String tag, String msg) {
    Log.d(tag, msg);
  }
}
