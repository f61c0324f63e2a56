/*
 * Lets a listener be told of each event, given as one string.
 */
package xfun.game.async;

public interface Listener {
  void onEvent(String event);
}
