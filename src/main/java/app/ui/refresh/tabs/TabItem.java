package app.ui.refresh.tabs;

import androidx.fragment.app.Fragment;

import app.core.ui.R;
import app.foundation.core.NavigationItem;

/**
 * Bottom-bar entry that lazily owns one fragment, with fixed active and inactive colors.
 */
public abstract class TabItem extends NavigationItem {

  public Fragment fragment;

  public TabItem(int normalIconResId, int normalTitleResId) {
    super(normalIconResId, normalTitleResId);

    activeColor = R.color.ui_color_408EF5;
    inactiveColor = R.color.ui_color_666666;
  }

  /**
   * Called at most once per tab by the manager, which caches the result.
   */
  public abstract Fragment createFragment();
}
