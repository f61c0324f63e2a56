package xfun.game.tracking.tga;

public class TgaProperty {

  /**
   * PropertySet overwrites a user property; PropertySerOnce sets it only when it has no value yet.
   */
  public enum SetMode {
    PropertySet,
    /**
     * Any mode other than PropertySerOnce makes TgaTracker overwrite the property.
     */
    PropertySerOnce
  }
}
