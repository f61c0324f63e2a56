package xfun.game.common.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xfun.game.async.Listener;

/**
 * Tells every registered listener of each callback sent to the game.
 */
public class SdkCallbackRegistry {

  /**
   * Copy-on-write lets a listener register during a dispatch, and that dispatch keeps the list
   * from its start.
   */
  private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

  public static void register(Listener listener) {
    listeners.add(listener);
  }

  public static void dispatch(String callback) {
    for (Listener listener : listeners) {
      listener.onEvent(callback);
    }
  }
}
