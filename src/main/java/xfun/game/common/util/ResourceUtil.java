package xfun.game.common.util;

import android.content.Context;

public class ResourceUtil {

  /**
   * The id of the app's string resource with this name, or 0 when there is none.
   */
  public static int getStringId(Context context, String name) {
    // The lookup is by name at run time, so a renamed resource gives 0.
    return context.getResources().getIdentifier(name, "string", context.getPackageName());
  }
}
