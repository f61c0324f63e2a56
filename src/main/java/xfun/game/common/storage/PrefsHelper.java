package xfun.game.common.storage;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings kept in the app's default shared preferences.
 */
public class PrefsHelper {

  public static void save(Context context, String key, String value) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
  }

  /**
   * Gives "empty" when nothing is stored under the key.
   */
  public static String load(Context context, String key) {
    // A stored string that is literally "empty" cannot be told apart from nothing stored.
    return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "empty");
  }
}
