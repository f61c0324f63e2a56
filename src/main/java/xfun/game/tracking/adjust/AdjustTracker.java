/*
 * Starts the Adjust SDK and copies its install attribution into set-once TGA properties. App
 * lifecycle callbacks forward resume and pause to Adjust and count foreground activities. register
 * hooks the lifecycle tracker and an SDK callback counter, and initAdjust configures Adjust once
 * per process. All state is static. While the app is in the foreground, each SDK callback raises
 * pendingEventCount; when the last activity stops, the count is sent to TGA through the analytics
 * manager and cleared. Returning to the foreground without a startNewSession call since the last
 * return turns TGA off.
 */
package xfun.game.tracking.adjust;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnAttributionChangedListener;

import xfun.game.SDKManager;
import xfun.game.async.BackgroundTask;
import xfun.game.async.Listener;
import xfun.game.common.storage.PrefsHelper;
import xfun.game.common.util.AppPrefs;
import xfun.game.common.util.ResourceUtil;
import xfun.game.common.util.SdkCallbackRegistry;
import xfun.game.log.Logger;
import xfun.game.tracking.AnalyticsManager;
import xfun.game.tracking.tga.TgaProperty;

public class AdjustTracker {

  private static String attribution;
  private static boolean attributionReceived;
  /**
   * Number of activities started and not yet stopped; 0 means no activity is visible.
   */
  public static int activityCount;
  /**
   * Starts true so the first foreground entry keeps TGA enabled. Each entry clears it, and only
   * startNewSession sets it again.
   */
  private static boolean newSession = true;
  private static long pendingEventCount;

  // Polls Adjust for the attribution up to 7 times, 2 seconds apart
  private static void requestAttribution(final Context context) {
    new BackgroundTask<Context, String>() {
      @Override public String run(Context[] param) {
        for (int i = 0; i < 7; i++) {
          Logger.log("尝试获取adjust attribution: " + i);
          AdjustAttribution attribution = Adjust.getAttribution();
          // Sleeps only when Adjust has nothing yet. A non-null attribution that handleAttribution
          // rejects starts the next attempt at once, and the loop ends early once attribution is
          // stored.
          if (attribution == null) {
            try {
              Thread.sleep(2000);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          } else {
            if (handleAttribution(attribution, context)) {
              return null;
            }
          }
        }
        return null;
      }
    }.execute(new Context[]{context});
  }

  /**
   * Sends the count before clearing it. This needs SDKManager's analytics center to exist when
   * called.
   */
  public static void flushPendingEvents() {
    SDKManager.getInstance().getAnalyticsCenter().setTgaValue(pendingEventCount);
    pendingEventCount = 0;
  }

  /**
   * Synchronized because both the polling task and the Adjust change listener call it. The
   * attributionReceived flag lets the first non-empty attribution win, and later calls return true
   * without logging again.
   */
  private static synchronized boolean handleAttribution(AdjustAttribution attribution, Context context) {
    if (attributionReceived || attribution == null) {
      return attributionReceived;
    }

    String info = attribution.toString();
    if (!TextUtils.isEmpty(info)) {
      AdjustTracker.attribution = info;
      PrefsHelper.save(context, "adjust_info", info);

      AnalyticsManager.logTga("install_adgroup", attribution.adgroup, TgaProperty.SetMode.PropertySerOnce);
      AnalyticsManager.logTga("install_adid", attribution.adid, TgaProperty.SetMode.PropertySerOnce);
      AnalyticsManager.logTga("install_clickLabel", attribution.clickLabel, TgaProperty.SetMode.PropertySerOnce);
      AnalyticsManager.logTga("install_costCurrency", attribution.costCurrency, TgaProperty.SetMode.PropertySerOnce);
      AnalyticsManager.logTga("install_costType", attribution.costType, TgaProperty.SetMode.PropertySerOnce);
      AnalyticsManager.logTga("install_creative", attribution.creative, TgaProperty.SetMode.PropertySerOnce);
      AnalyticsManager.logTga("install_fbInstallReferrer", attribution.fbInstallReferrer, TgaProperty.SetMode.PropertySerOnce);
      AnalyticsManager.logTga("install_network", attribution.network, TgaProperty.SetMode.PropertySerOnce);
      AnalyticsManager.logTga("install_trackerName", attribution.trackerName, TgaProperty.SetMode.PropertySerOnce);
      AnalyticsManager.logTga("install_trackerToken", attribution.trackerToken, TgaProperty.SetMode.PropertySerOnce);
      // costAmount is converted to text only when present; otherwise null is passed through like
      // the other fields.
      AnalyticsManager.logTga("install_costAmount", attribution.costAmount == null ? null : attribution.costAmount.toString(), TgaProperty.SetMode.PropertySerOnce);
      AnalyticsManager.logTga("install_campaign", attribution.campaign, TgaProperty.SetMode.PropertySerOnce);

      attributionReceived = true;
    }

    return attributionReceived;
  }

  private static boolean initialized;

  public static void initAdjust(Context context) {
    if (initialized) {
      return;
    }
    String token = context.getResources().getString(ResourceUtil.getStringId(context, "adjust_token"));
    String environment = AppPrefs.isSandbox() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
    AdjustConfig config = new AdjustConfig(context, token, environment);
    config.sendInBackground = true;
    config.needsCost = Boolean.TRUE;

    Adjust.onCreate(config);

    // Attribution is requested only while the saved adjust_info equals "empty". Once
    // handleAttribution stores real text there, later launches skip both the listener and the
    // polling.
    if (PrefsHelper.load(context, "adjust_info").equals("empty")) {
      config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
        @Override public void onAttributionChanged(AdjustAttribution attribution) {
          handleAttribution(attribution, context);
        }
      });
      requestAttribution(context);
    }

    initialized = true;
  }

  public static void startNewSession() {
    newSession = true;
  }

  public static void register(Application application) {
    application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    SdkCallbackRegistry.register(new Listener() {
      @Override public void onEvent(String callback) {
        // Every callback from SdkCallbackRegistry counts once, whatever its text.
        pendingEventCount++;
      }
    });
  }

  public static void trackEvent(String name) {
    Adjust.trackEvent(new AdjustEvent(name));
  }

  private static final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override public void onActivityStarted(Activity activity) {
      // First activity to start after none were visible: the count is reset. Unless
      // startNewSession ran since the last entry, TGA is disabled. For example, launch with
      // newSession true keeps TGA on; leaving and returning then calls setTgaEnabled(false).
      if (activityCount == 0) {
        pendingEventCount = 0;
        if (!newSession) {
          SDKManager.getInstance().getAnalyticsCenter().setTgaEnabled(false);
        }
        newSession = false;
      }
      activityCount++;
    }

    @Override public void onActivityResumed(Activity activity) {
      Adjust.onResume();
    }

    @Override public void onActivityPaused(Activity activity) {
      Adjust.onPause();
    }

    @Override public void onActivityStopped(Activity activity) {
      // When the last started activity stops, the counted callbacks are sent. For example, three
      // SDK callbacks during the visit give setTgaValue(3), and the count returns to 0.
      activityCount--;
      if (activityCount == 0) {
        flushPendingEvents();
      }
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }
  }
}
