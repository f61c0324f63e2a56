package xfun.game.tracking.tga;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import xfun.game.log.Logger;

/**
 * Wraps the TGA SDK. User properties logged before init wait and are set once init has run.
 */
public class TgaTracker {

  /**
   * Static, so every TgaTracker shares one SDK and one queue. It stays null until init.
   */
  private static ThinkingAnalyticsSDK sdk;
  /**
   * Guarded by the class lock. Each entry holds key, value and mode, in that order.
   */
  private static final List<Object[]> pendingProperties = new ArrayList<>();

  public void init(Context context, String key, String url) {
    // This is the same lock the static log takes, so no property can slip in between setting sdk
    // and draining the queue.
    synchronized (TgaTracker.class) {
      sdk = ThinkingAnalyticsSDK.sharedInstance(context, key, url);
      // Queued properties go out in the order they were logged. log re-enters the lock already
      // held here.
      for (Object[] property : pendingProperties) {
        log((String) property[0], (String) property[1], (TgaProperty.SetMode) property[2]);
      }
      pendingProperties.clear();
    }
  }

  /**
   * Safe from any thread, such as the Adjust attribution poll.
   */
  public static synchronized void log(String key, String value, TgaProperty.SetMode setMode) {
    // Before init a property is only queued, and the queue has no size limit.
    if (sdk == null) {
      pendingProperties.add(new Object[]{key, value, setMode});
      return;
    }
    JSONObject properties = new JSONObject();
    try {
      properties.put(key, value);
    } catch (JSONException e) {
      Logger.error("tga log, msg = " + e.getMessage());
    }
    if (setMode == TgaProperty.SetMode.PropertySerOnce) {
      sdk.user_setOnce(properties);
    } else {
      sdk.user_set(properties);
    }
  }

  public String getId() {
    return sdk.getDistinctId();
  }

  /**
   * The number of callbacks sent to the game during the last foreground stretch.
   */
  public void setValue(long value) {
    // user_add adds to the stored total rather than replacing it, e.g. 2 then 3 gives 5.
    sdk.user_add("callback_count", value);
  }

  /**
   * The params string is a JSON object; empty or unreadable text tracks the event without
   * properties.
   */
  public void logEvent(String eventId, String params) {
    JSONObject properties = new JSONObject();
    if (!TextUtils.isEmpty(params)) {
      try {
        properties = new JSONObject(params);
      } catch (JSONException e) {
        Logger.error("tga logEvent, bad params: " + params);
      }
    }
    sdk.track(eventId, properties);
  }

  public void logEventJson(String eventId, JSONObject json) {
    sdk.track(eventId, json);
  }

  public void setEnabled(boolean enabled) {
    sdk.enableTracking(enabled);
  }

  /**
   * The bitMask names the channels; only TGA keeps user properties, so it is set here as it is.
   */
  public void setUserProperty(String key, String value, int bitMask) {
    log(key, value, TgaProperty.SetMode.PropertySet);
  }
}
