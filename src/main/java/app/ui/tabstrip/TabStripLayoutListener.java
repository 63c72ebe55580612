/*
 * One-shot layout listener that syncs a tab strip with its pager after the first layout. It copies
 * the pager's current item into currentPosition, scrolls the strip to that tab with zero offset,
 * and marks it selected.
 */
package app.ui.tabstrip;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.brivotec.ui.widgets.indicator.PagerSlidingTabStrip;

public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final PagerSlidingTabStrip strip;

  public TabStripLayoutListener(PagerSlidingTabStrip strip) {
    this.strip = strip;
  }

  @Override
  @SuppressLint("NewApi")
  public void onGlobalLayout() {
    // Removing itself first makes the sync run once, not on every later layout pass.
    strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    strip.currentPosition = strip.pager.getCurrentItem();
    PagerSlidingTabStrip.scrollToTab(strip, strip.currentPosition, 0);
    PagerSlidingTabStrip.selectTab(strip, strip.currentPosition);
  }
}
