package app.ui.statusbar;

import android.app.Activity;
import android.content.res.TypedArray;

import app.util.AppUtils;

/**
 * Colours the status bar, and gives it back the colour of the activity's theme.
 */
public final class StatusBarHelper {

    public static void setColor(Activity activity, int color) {
        AppUtils.setStatusBarColor(activity, color);
    }

    public static void restore(Activity activity) {
        // Reads the theme's statusBarColor; 0, which is transparent, is used when the theme does
        // not set it.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
        int color = a.getColor(0, 0);
        // The array is recycled only after the colour is read.
        a.recycle();
        AppUtils.setStatusBarColor(activity, color);
    }
}
