package xfun.game;

import com.unity3d.player.UnityPlayer;

import xfun.game.ads.AppLovinAdManager;
import xfun.game.common.util.SdkCallbackRegistry;
import xfun.game.tracking.AnalyticsManager;

/**
 * The game's way in: one analytics center and one ad manager, and every callback to the game goes
 * out through send2Unity.
 */
public class SDKManager {

  /**
   * The GameObject in the game's scene that receives the callbacks.
   */
  private static final String UNITY_OBJECT = "SDKManager";

  /**
   * TestGameApplication clears this field by name through reflection, so renaming it breaks every
   * test's start.
   */
  private static SDKManager instance;

  private final AnalyticsManager analyticsCenter = new AnalyticsManager();
  private final AppLovinAdManager adManager = new AppLovinAdManager();

  public static synchronized SDKManager getInstance() {
    if (instance == null) {
      instance = new SDKManager();
    }
    return instance;
  }

  public AnalyticsManager getAnalyticsCenter() {
    return analyticsCenter;
  }

  public AppLovinAdManager getAdManager() {
    return adManager;
  }

  public void send2Unity(String method) {
    // The empty param still goes to the game, as an empty string.
    send2Unity(method, "");
  }

  public void send2Unity(String method, String param) {
    UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, param);
    // Listeners hear only the method name, never the param, and only after the game was sent it.
    SdkCallbackRegistry.dispatch(method);
  }
}
