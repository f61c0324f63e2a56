package xfun.game.tracking.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.AdjustAttribution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ObjectOutputStream;

import xfun.game.TestGameApplication;
import xfun.game.common.storage.PrefsHelper;

/**
 * Adjust's attribution reaching TGA. A class of its own, so that no poll from another test's start
 * runs beside it (each test class runs in a JVM of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustAttributionTest {

  private static int count(String tag, String prefix) {
    int n = 0;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      if (item.msg.startsWith(prefix)) n++;
    }
    return n;
  }

  /** An install that Adjust has already attributed: its attribution file is there at the start. */
  public static class AttributedApplication extends TestGameApplication {
    /**
     * This must run before super.onCreate, which starts Adjust and the poll.
     */
    @Override public void onCreate() {
      AdjustAttribution attribution = new AdjustAttribution();
      attribution.network = "Organic";
      attribution.trackerToken = "abc123";
      try (ObjectOutputStream out = new ObjectOutputStream(openFileOutput("AdjustAttribution", MODE_PRIVATE))) {
        out.writeObject(attribution);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
      super.onCreate();
    }
  }

  @Test @Config(application = AttributedApplication.class)
  public void attributionReachesTgaOnceAndIsStored() throws Exception {
    // The poll tries every 2 s, 7 times at most; once it has found the attribution it stops.
    long end = System.currentTimeMillis() + 15000;
    // Waits up to 15 s, which covers seven tries 2 s apart.
    while (count("ThinkingAnalytics", "user_setOnce {\"install_network\"") == 0 && System.currentTimeMillis() < end) {
      Thread.sleep(100);
    }
    // 2.5 s, more than one poll period, would show a second set if the poll had kept going.
    Thread.sleep(2500);
    // Each property goes out exactly once, with setOnce.
    assertEquals(1, count("ThinkingAnalytics", "user_setOnce {\"install_network\":\"Organic\"}"));
    assertEquals(1, count("ThinkingAnalytics", "user_setOnce {\"install_trackerToken\":\"abc123\"}"));
    // The attribution is also stored under adjust_info.
    assertTrue(PrefsHelper.load(RuntimeEnvironment.getApplication(), "adjust_info").contains("Organic"));
  }

  /** An install whose attribution is already stored. */
  public static class StoredAttributionApplication extends TestGameApplication {
    @Override public void onCreate() {
      // A value already under adjust_info means the attribution is known at the start.
      PrefsHelper.save(this, "adjust_info", "tt:abc123 net:Organic");
      super.onCreate();
    }
  }

  @Test @Config(application = StoredAttributionApplication.class)
  public void storedAttributionStartsNoPoll() throws Exception {
    // Gives the start's background work time to log.
    Thread.sleep(500);
    // The poll's log message never appears.
    assertEquals(0, count("GameSDK", "尝试获取adjust attribution"));
  }
}
