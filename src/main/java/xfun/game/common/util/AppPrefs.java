package xfun.game.common.util;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import xfun.game.log.Logger;

/**
 * This class shares its simple name with the storage class, so isSandbox reaches that one by its
 * full name.
 */
public class AppPrefs {

  /**
   * The params string of an event is a JSON object; empty or unreadable text gives an empty Bundle.
   */
  public static Bundle toBundle(String params) {
    if (TextUtils.isEmpty(params)) {
      return new Bundle();
    }
    try {
      return jsonToBundle(new JSONObject(params));
    } catch (JSONException e) {
      Logger.error("toBundle, bad params: " + params);
      return new Bundle();
    }
  }

  /**
   * Each value keeps its own type; nested objects and arrays go as text.
   */
  public static Bundle jsonToBundle(JSONObject json) {
    Bundle bundle = new Bundle();
    Iterator<String> keys = json.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      Object value = json.opt(key);
      // The order matters. Integer and Long come before Number, so 1 stays an int, 12345678901 a
      // long, and 0.5 a double.
      if (value instanceof Integer) {
        bundle.putInt(key, (Integer) value);
      } else if (value instanceof Long) {
        bundle.putLong(key, (Long) value);
      } else if (value instanceof Number) {
        bundle.putDouble(key, ((Number) value).doubleValue());
      } else if (value instanceof Boolean) {
        bundle.putBoolean(key, (Boolean) value);
      } else {
        // Strings, nested objects and arrays end as their text, and JSONObject.NULL as "null".
        bundle.putString(key, String.valueOf(value));
      }
    }
    return bundle;
  }

  /**
   * True for a debuggable build, the same flag as storage.AppPrefs.isDebugMode, read from the
   * running application.
   */
  public static boolean isSandbox() {
    try {
      // currentApplication is a hidden platform method, reached by reflection because no Context
      // is passed in.
      Application app = (Application) Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
      return xfun.game.common.storage.AppPrefs.isDebugMode(app);
    } catch (ReflectiveOperationException e) {
      Logger.error("isSandbox, no application: " + e);
      // When the application cannot be reached, the build counts as not sandbox.
      return false;
    }
  }
}
