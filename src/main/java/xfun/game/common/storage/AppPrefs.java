package xfun.game.common.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;

/**
 * Ints kept in the app's default shared preferences, and the build's debuggable flag.
 */
public class AppPrefs {

  /**
   * A key never stored reads as 0.
   */
  public static int getInt(Context context, String key) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
  }

  public static void putInt(Context context, String key, int value) {
    // apply writes in the background, but a read right after in the same process already sees the
    // value.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
  }

  public static boolean isDebugMode(Context context) {
    // TestGameApplication sets this flag, so it reads true in tests unless a test clears it.
    return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
