package xfun.game.tracking.adjust;

import java.util.HashMap;

// Looks up the Adjust event token for an event name
public class KeyValueCache {

  private static HashMap<String, String> cache = new HashMap<>();

  /**
   * A key with no entry gives null, which callers treat as having no Adjust event.
   */
  public static String get(String key) {
    if (cache.containsKey(key)) {
      return cache.get(key);
    }
    return null;
  }
}
