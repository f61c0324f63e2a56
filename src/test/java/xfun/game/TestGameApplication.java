package xfun.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustTestOptions;

import java.lang.reflect.Field;
import java.util.List;

import xfun.game.common.util.SdkCallbackRegistry;
import xfun.game.tracking.adjust.AdjustTracker;

/**
 * The app as every test and the start example run it (robolectric.properties): a debug build in a
 * new process, Adjust pointed at this machine (nothing listens on port 9), then the app's own start.
 */
public class TestGameApplication extends GameApplication {

  @Override public void onCreate() {
    // Makes isDebugMode and isSandbox true, so Adjust starts in sandbox mode as AnalyticsTest
    // checks.
    getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    // Adjust's sends need INTERNET granted. They then go to the closed port and fail, which
    // AnalyticsTest expects.
    shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
    AdjustTestOptions options = new AdjustTestOptions();
    // teardown clears the Adjust state left from the previous test.
    options.teardown = true;
    options.baseUrl = options.gdprUrl = options.subscriptionUrl = "http://127.0.0.1:9";
    Adjust.setTestOptions(options);
    try {
      // Robolectric keeps static fields from test to test; a device starts each process anew.
      setStatic(SDKManager.class, "instance", null);
      // Each name must match a field of AdjustTracker, or the start fails with
      // IllegalStateException.
      setStatic(AdjustTracker.class, "initialized", false);
      setStatic(AdjustTracker.class, "attributionReceived", false);
      setStatic(AdjustTracker.class, "newSession", true);
      setStatic(AdjustTracker.class, "activityCount", 0);
      setStatic(AdjustTracker.class, "pendingEventCount", 0L);
      ((List<?>) getStatic(SdkCallbackRegistry.class, "listeners")).clear();
    } catch (ReflectiveOperationException e) {
      // Failing the start fails the test, instead of letting it run on stale state.
      throw new IllegalStateException(e);
    }
    // This goes last, so the app's own start sees the reset state.
    super.onCreate();
  }

  private static Object getStatic(Class<?> type, String name) throws ReflectiveOperationException {
    Field field = type.getDeclaredField(name);
    // Needed because the fields are private.
    field.setAccessible(true);
    return field.get(null);
  }

  private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }
}
