/*
 * Filters rapid repeat clicks by keeping the last click time in the clicked view's tag under
 * R.id.view_single_click_tag. A click passes to onSingleClick only if 300 ms or more have gone by
 * since the previous click on that same view.
 */
package app.util;

import android.view.View;

import app.res.R;

/**
 * 描述: 防快速重复点击事件
 */
public abstract class SingleClickListener implements View.OnClickListener {

  public final int clickIntervalMs = 300;

  @Override
  public void onClick(View clickedView) {
    boolean enableClick = true;
    if (clickedView != null) {
      int key = R.id.view_single_click_tag;
      Object lastClickTime = clickedView.getTag(key);
      long currentClickTime = System.currentTimeMillis();
      // The time is stored before the check, so dropped clicks also reset the window. Clicks at 0,
      // 200 and 450 ms fire only the first: 200 − 0 and 450 − 200 are both under 300.
      clickedView.setTag(key, currentClickTime);
      if (lastClickTime != null && currentClickTime - (long) lastClickTime < clickIntervalMs) {
        enableClick = false;
      }
    }
    // A null view skips the filter, and onSingleClick is then called with null.
    if (enableClick) {
      onSingleClick(clickedView);
    }
  }

  public abstract void onSingleClick(View clickedView);

}
