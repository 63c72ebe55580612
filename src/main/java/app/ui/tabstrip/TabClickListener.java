/*
 * Click listener for one tab of a PagerSlidingTabStrip. Clicking the tab that is already selected
 * notifies the strip's style, if it has one. The listener then records the position as selected
 * and jumps the pager there without smooth scrolling.
 */
package app.ui.tabstrip;

import android.view.View;

import com.brivotec.ui.widgets.indicator.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {
  public final PagerSlidingTabStrip strip;
  public final int position;

  public TabClickListener(PagerSlidingTabStrip strip, int position) {
    this.strip = strip;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    TabStripStyle style = strip.tabStyle;
    // The check runs before selectedPosition is updated, so onTabSelected fires only on a repeat
    // tap of the current tab.
    if (style != null && strip.selectedPosition == position) {
      style.onTabSelected(position);
    }
    strip.selectedPosition = position;
    strip.pager.setCurrentItem(strip.selectedPosition, false);
  }
}
