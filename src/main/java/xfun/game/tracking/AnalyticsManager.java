/*
 * Central entry point that fans game events out to the TGA, Firebase and Facebook trackers and to
 * Adjust. init builds each tracker once, reading the TGA key and server URL from string resources.
 * The event methods take a caller-chosen bitmask and send to each channel whose bit is set and
 * whose tracker exists. Calls made before init therefore reach no tracker except Adjust. Adjust
 * events ride on the TGA bit: an event id that has a token in KeyValueCache is also sent to
 * Adjust.
 */
package xfun.game.tracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import xfun.game.analytics.firebase.FirebaseTracker;
import xfun.game.common.util.AppPrefs;
import xfun.game.common.util.ResourceUtil;
import xfun.game.log.Logger;
import xfun.game.tracking.adjust.AdjustTracker;
import xfun.game.tracking.adjust.KeyValueCache;
import xfun.game.tracking.facebook.FacebookTracker;
import xfun.game.tracking.tga.TgaProperty;
import xfun.game.tracking.tga.TgaTracker;

public class AnalyticsManager {

  private TgaTracker tgaTracker;
  private FacebookTracker facebookTracker;
  private FirebaseTracker firebaseTracker;

  public static void logTga(String key, String value, TgaProperty.SetMode setMode) {
    TgaTracker.log(key, value, setMode);
  }

  public static void flushAdjust() {
    AdjustTracker.flushPendingEvents();
  }

  /**
   * Bit positions follow declaration order: TGA is 1, FaceBook is 2 and Firebase is 4.
   */
  private enum Channel {
    TGA, FaceBook, Firebase
  }

  private int toBitMask(Channel channel) {
    return 1 << channel.ordinal();
  }

  /**
   * Every bit of the channel mask must be set. For a bitmask of 5, TGA (1) and Firebase (4) pass
   * and FaceBook (2) does not.
   */
  private boolean isChannelEnabled(int bitmask, Channel channel) {
    int channelMask = toBitMask(channel);
    return (bitmask & channelMask) == channelMask;
  }

  public static void resetSession() {
    AdjustTracker.startNewSession();
  }

  public static void trackAdjustEvent(String name) {
    AdjustTracker.trackEvent(name);
  }

  public String getTgaId() {
    if (tgaTracker != null) {
      return tgaTracker.getId();
    }
    // Before init creates the TGA tracker, callers get the literal "empty" instead of null.
    return "empty";
  }

  public AnalyticsManager() {
  }

  /**
   * Repeated calls create nothing new. Each tracker is built only while its field is null, and
   * AdjustTracker keeps its own initialized flag.
   */
  public void init(Context context) {
    AdjustTracker.initAdjust(context);
    Logger.log("init adjust");

    if (tgaTracker == null) {
      String tgaKey = context.getResources().getString(ResourceUtil.getStringId(context, "sdk_thinkingdata_key"));
      String tgaUrl = context.getResources().getString(ResourceUtil.getStringId(context, "sdk_tga_url"));

      tgaTracker = new TgaTracker();
      tgaTracker.init(context, tgaKey, tgaUrl);
      Logger.log("init tga");
    }

    if (firebaseTracker == null) {
      firebaseTracker = new FirebaseTracker();
      firebaseTracker.initialize(context);
      Logger.log("init firebase");
    }

    if (facebookTracker == null) {
      facebookTracker = new FacebookTracker();
      facebookTracker.initialize(context);
      Logger.log("init facebook");
    }
  }

  public void logFirebaseEvent(String event, Bundle bundle) {
    if (firebaseTracker != null) {
      firebaseTracker.logEvent(event, bundle);
    }
  }

  public void setTgaValue(long value) {
    if (tgaTracker != null) {
      tgaTracker.setValue(value);
    }
  }

  public void logEvent(String eventId, String params, int bitMask) {
    // The bundle is built on every call, even when only TGA is selected; TGA receives the raw
    // params string instead.
    Bundle bundle = AppPrefs.toBundle(params);

    if (isChannelEnabled(bitMask, Channel.TGA)) {
      if (tgaTracker != null) {
        tgaTracker.logEvent(eventId, params);
      }

      String adjustToken = KeyValueCache.get(eventId);
      if (!TextUtils.isEmpty(adjustToken)) {
        AnalyticsManager.trackAdjustEvent(adjustToken);
      }
    }

    if (isChannelEnabled(bitMask, Channel.Firebase)) {
      if (firebaseTracker != null) {
        firebaseTracker.logEvent(eventId, bundle);
      }
    }

    if (isChannelEnabled(bitMask, Channel.FaceBook)) {
      if (facebookTracker != null) {
        facebookTracker.logEvent(eventId, bundle);
      }
    }
  }

  public void logEventJson(String eventId, JSONObject jsonObject, int bitMask) {
    // Unlike logEvent, an empty id or a null object ends the call before any channel. A separate
    // bundle is converted for Firebase and for Facebook.
    if (TextUtils.isEmpty(eventId) || jsonObject == null) {
      return;
    }

    if (isChannelEnabled(bitMask, Channel.TGA)) {
      if (tgaTracker != null) {
        tgaTracker.logEventJson(eventId, jsonObject);
      }

      String adjustToken = KeyValueCache.get(eventId);
      if (!TextUtils.isEmpty(adjustToken)) {
        AnalyticsManager.trackAdjustEvent(adjustToken);
      }
    }

    if (isChannelEnabled(bitMask, Channel.Firebase)) {
      if (firebaseTracker != null) {
        firebaseTracker.logEvent(eventId, AppPrefs.jsonToBundle(jsonObject));
      }
    }

    if (isChannelEnabled(bitMask, Channel.FaceBook)) {
      if (facebookTracker != null) {
        facebookTracker.logEvent(eventId, AppPrefs.jsonToBundle(jsonObject));
      }
    }
  }

  public void setTgaEnabled(boolean enabled) {
    if (tgaTracker != null) {
      tgaTracker.setEnabled(enabled);
    }
  }

  public void setUserProperty(String key, String value, int bitMask) {
    // The bitmask goes unchanged to TgaTracker and no channel check is made here, so only TGA
    // receives user properties.
    if (tgaTracker != null) {
      tgaTracker.setUserProperty(key, value, bitMask);
    }
  }
}
