/*
 * Default tab strip style that reads its colors from app resources through AppUtils.getContext.
 * Indicator and underline share one color resource, and text uses a grey resource. Tab selection
 * is ignored.
 */
package app.ui.tabstrip.style;

import app.core.ui.R;
import app.ui.tabstrip.TabStripStyle;
import app.util.AppUtils;

public class DefaultTabStripStyle implements TabStripStyle {

  @Override
  public int getIndicatorColor() {
    return AppUtils.getContext()
        .getResources()
        .getColor(R.color.ui_tab_indicator_color);
  }

  @Override
  public int getTextColor() {
    return AppUtils.getContext()
        .getResources()
        .getColor(R.color.ui_color_666666);
  }

  @Override
  public int getUnderlineColor() {
    return AppUtils.getContext()
        .getResources()
        .getColor(R.color.ui_tab_indicator_color);
  }

  @Override
  public void onTabSelected(int index) {}
}
