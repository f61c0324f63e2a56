package xfun.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import xfun.game.ads.AppLovinAdManager;
import xfun.game.ads.AppLovinAdManager.AdCommand;

/**
 * The README's start: plays the game's part once (app and game activity up, ads started, one
 * rewarded ad shown, one event logged) and prints what the game was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

  @Test public void playTheGamesPart() {
    UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    AppLovinAdManager ads = SDKManager.getInstance().getAdManager();
    ads.initialize(game);
    // Runs the ad SDK's main-thread work, so the rewarded ad has loaded before the game asks.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("rewarded ad ready: " + ads.handleRewardedCommand(AdCommand.AD_IS_READY));
    ads.handleRewardedCommand(AdCommand.AD_OPEN);
    // Runs the show and close callbacks that give the reward.
    shadowOf(Looper.getMainLooper()).idle();
    // 7 is 1+2+4, every channel bit, so the event reaches all channels.
    SDKManager.getInstance().getAnalyticsCenter().logEvent("level_complete", "{\"level\":3}", 7);

    // Each UnitySendMessage is logged under the tag Unity.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
      System.out.println("game was sent: " + item.msg);
    }
  }
}
