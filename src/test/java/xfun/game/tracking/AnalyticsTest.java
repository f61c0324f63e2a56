/*
 * Tests the analytics as TestGameApplication's start leaves them and as the game calls them
 * through SDKManager's analytics center. Results are read from the messages the tracking libraries
 * log under their own tags. Each test gets a new application start, so counters and session flags
 * begin clear. Adjust sends to a local port where nothing listens, so its failures show in the log
 * from its own thread.
 */
package xfun.game.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import xfun.game.SDKManager;
import xfun.game.common.util.AppPrefs;

/**
 * The analytics jobs as the app starts them (the application class) and the game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

  private static AnalyticsManager analytics() {
    return SDKManager.getInstance().getAnalyticsCenter();
  }

  /**
   * All messages for the tag, oldest first.
   */
  private static List<String> logs(String tag) {
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      messages.add(item.msg);
    }
    return messages;
  }

  /**
   * Matches by prefix, for messages whose end holds a generated id or token.
   */
  private static boolean logged(String tag, String prefix) {
    for (String message : logs(tag)) {
      if (message.startsWith(prefix)) return true;
    }
    return false;
  }

  /** Waits for a message that another thread logs, for at most the given time. */
  private static boolean loggedWithin(long millis, String tag, String prefix) throws InterruptedException {
    // Polls every 50 ms until the deadline; the check after the loop also catches a message logged
    // during the last sleep.
    long end = System.currentTimeMillis() + millis;
    while (!logged(tag, prefix) && System.currentTimeMillis() < end) {
      Thread.sleep(50);
    }
    return logged(tag, prefix);
  }

  @Test public void startRunsAdjustTgaFirebaseAndFacebookFromResources() {
    // Sandbox mode follows from the debuggable flag the test application sets before the app's own
    // start.
    assertTrue(Adjust.isEnabled());
    assertTrue(logged("Adjust", "SANDBOX: Adjust is running in Sandbox mode"));
    assertTrue(logs("ThinkingAnalytics").contains("init appId=tga-app-key serverUrl=https://tga.example"));
    // The id and token values are generated at run time, so only the property names are matched.
    assertTrue(logged("ThinkingAnalytics", "user_set {\"FAID\":\""));
    assertTrue(logged("ThinkingAnalytics", "user_set {\"u_firebase_regis_token\":\""));
    assertTrue(logs("AppEventsLogger").contains("logger for com.valberex.sticker.puzzle.relax"));
  }

  @Test public void sandboxFollowsTheDebuggableFlag() {
    Context app = RuntimeEnvironment.getApplication();
    assertTrue(AppPrefs.isSandbox());
    // isSandbox reads the flag from the running application on each call, so clearing it takes
    // effect at once.
    app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
    assertFalse(AppPrefs.isSandbox());
  }

  @Test public void eventsReachTheChannelsTheMaskNames() throws Exception {
    // Mask 5 is binary 101: it reaches TGA and Firebase, while the 2 bit, which is clear here, is
    // Facebook's.
    analytics().logEvent("level_up", "{\"level\":3}", 5);
    assertTrue(logs("ThinkingAnalytics").contains("track level_up {\"level\":3}"));
    assertTrue(logs("FirebaseAnalytics").contains("logEvent level_up Bundle[{level=3}]"));
    assertFalse(logged("AppEventsLogger", "logEvent"));

    // Mask 2 reaches only Facebook.
    analytics().logEventJson("purchase", new JSONObject("{\"item\":\"gem\"}"), 2);
    assertTrue(logs("AppEventsLogger").contains("logEvent purchase Bundle[{item=gem}]"));
    assertFalse(logged("ThinkingAnalytics", "track purchase"));

    // Mask 7 names every channel, yet an empty name or a null object is dropped before any channel
    // sees it.
    analytics().logEventJson("", new JSONObject(), 7);
    analytics().logEventJson("dropped", null, 7);
    assertFalse(logged("ThinkingAnalytics", "track dropped"));
    assertFalse(logged("ThinkingAnalytics", "track  "));
  }

  @Test public void paramsKeepTheirTypesAndBadTextGivesNoParams() throws Exception {
    // 12345678901 is too large for an int, so JSONObject gives a Long; the nested object is kept
    // as its JSON text.
    Bundle bundle = AppPrefs.jsonToBundle(new JSONObject(
        "{\"i\":1,\"l\":12345678901,\"d\":0.5,\"b\":true,\"s\":\"x\",\"o\":{\"k\":1}}"));
    assertEquals(1, bundle.getInt("i"));
    assertEquals(12345678901L, bundle.getLong("l"));
    assertEquals(0.5, bundle.getDouble("d"), 0);
    assertTrue(bundle.getBoolean("b"));
    assertEquals("x", bundle.getString("s"));
    assertEquals("{\"k\":1}", bundle.getString("o"));
    assertTrue(AppPrefs.toBundle("not json").isEmpty());
    assertTrue(AppPrefs.toBundle("").isEmpty());
  }

  @Test public void tgaPropertiesSwitchValueAndId() {
    // A manager never initialized reads the stored id as "empty"; the one the app started has a
    // real id.
    assertEquals("empty", new AnalyticsManager().getTgaId());
    assertNotEquals("empty", analytics().getTgaId());

    analytics().setUserProperty("vip", "gold", 1);
    // The value is added to callback_count, not set.
    analytics().setTgaValue(7);
    assertTrue(logs("ThinkingAnalytics").contains("user_set {\"vip\":\"gold\"}"));
    assertTrue(logs("ThinkingAnalytics").contains("user_add callback_count 7"));

    // With tracking off, events are no longer tracked.
    analytics().setTgaEnabled(false);
    analytics().logEvent("while_off", "", 1);
    assertFalse(logged("ThinkingAnalytics", "track while_off"));
  }

  @Test public void callbacksInTheForegroundAreCountedAndTgaIsOffOnReturnUnlessANewSession()
      throws Exception {
    ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    // Each callback sent to the game counts once: two here.
    SDKManager.getInstance().send2Unity("onVideoComplete");
    SDKManager.getInstance().send2Unity("OnADRevenueMsg", "{}");
    // Leaving the foreground adds the count for that stretch to TGA.
    game.pause().stop();
    assertTrue(logs("ThinkingAnalytics").contains("user_add callback_count 2"));

    // Coming back without a new session turns tracking off.
    game.start();
    assertTrue(logs("ThinkingAnalytics").contains("enableTracking false"));
    game.stop();
    ShadowLog.clear();
    // After resetSession the return counts as a new session, so tracking is left alone.
    AnalyticsManager.resetSession();
    game.start();
    assertFalse(logged("ThinkingAnalytics", "enableTracking"));

    AnalyticsManager.trackAdjustEvent("abc123");
    // The event goes out on Adjust's own thread and fails against the unreachable local address,
    // so the test waits up to 10 s for the message.
    assertTrue(loggedWithin(10000, "Adjust", "Failed to track event'abc123'"));
  }
}
