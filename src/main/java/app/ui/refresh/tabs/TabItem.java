/*
 * Bottom navigation item with fixed active and inactive colors. Each subclass builds its page in
 * createFragment, and TabManager caches the result in fragment.
 */
package app.ui.refresh.tabs;

import androidx.fragment.app.Fragment;

import app.core.ui.R;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

public abstract class TabItem extends BottomNavigationItem {

  public Fragment fragment;

  public TabItem(int normalIconResId, int normalTitleResId) {
    super(normalIconResId, normalTitleResId);

    setActiveColorResource(R.color.ui_color_408EF5);
    setInActiveColorResource(R.color.ui_color_666666);
  }

  public abstract Fragment createFragment();
}
