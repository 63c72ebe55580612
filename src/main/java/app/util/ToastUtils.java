/*
 * Shows centered toasts that use the custom toast_custom_layout view. Text requests flow from
 * showToastRes, which resolves the string, to showToastText, which drops a null context, and then
 * to showToastWithDuration, which builds and shows the toast. showToast, showText and showRes are
 * plain aliases for these three.
 */
package app.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.res.R;

/**
 * 描述: 提示工具类
 */
public final class ToastUtils {

  /**
   * Cache of reusable toast views keyed by toast type; only key 1 is read here.
   */
  public static final SparseArray<View> toastViews = new SparseArray<>();

  public static void showToastWithDuration(@NonNull Context context, String msg, int duration) {
    Toast toast = new Toast(context);
    toast.setDuration(duration);
    toast.setGravity(Gravity.CENTER, 0, 0);
    View toastView = null;
    int typeToast = 1;
    // A cached view is removed as it is taken, so one view never backs two toasts at once; without
    // a cached view a fresh layout is inflated each time.
    if (toastViews.get(typeToast) == null) {
      toastView = LayoutInflater.from(context).inflate(R.layout.toast_custom_layout, null);
    } else {
      toastView = toastViews.get(typeToast);
      toastViews.remove(typeToast);
    }
    // R.id.toast_tv must exist in the layout, or findViewById returns null and setText throws.
    TextView tvToast = toastView.findViewById(R.id.toast_tv);
    tvToast.setText(msg);
    toast.setView(toastView);
    toast.show();
  }

  public static void showToastText(@NonNull Context context, String msg) {
    // Guards a null context despite the @NonNull annotation; the toast is then skipped quietly.
    if (context == null) {
      return;
    }
    showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
  }

  public static void showToastRes(@NonNull Context context, @StringRes int resId) {
    if (context == null) {
      return;
    }
    String msg = context.getResources().getString(resId);
    showToastText(context, msg);
  }

  /**
   * Passes straight through, without the null-context guard that showText and showRes get.
   */
  public static void showToast(@NonNull Context context, String msg, int duration) {
    showToastWithDuration(context, msg, duration);
  }

  public static void showText(@NonNull Context context, String msg) {
    showToastText(context, msg);
  }

  public static void showRes(@NonNull Context context, @StringRes int resId) {
    showToastRes(context, resId);
  }
}
