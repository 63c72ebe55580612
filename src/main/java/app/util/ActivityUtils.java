package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 描述: Activity工具类
 */
public final class ActivityUtils {

  /**
   * The activity behind a context, unwrapping context wrappers; null when there is none.
   */
  public static Activity getActivity(Context context) {
    // A null context or one that wraps no activity, such as the application context, ends the loop
    // with null.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      // Unwraps one layer per pass until an Activity or a non-wrapper turns up.
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  public static Activity findActivity(Context context) {
    return getActivity(context);
  }
}
