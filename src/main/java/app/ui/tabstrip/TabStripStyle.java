/*
 * Deprecated style contract for a tab strip: it supplies indicator, text and underline colors and
 * receives tab-selected callbacks.
 */
package app.ui.tabstrip;

import androidx.annotation.ColorInt;

@Deprecated
public interface TabStripStyle {

  @ColorInt
  int getIndicatorColor();

  @ColorInt
  int getTextColor();

  @ColorInt
  int getUnderlineColor();

  void onTabSelected(int index);
}
