/*
 * Builds three bottom-bar tabs and hands out their fragments by position. setupTabs fills tabs
 * with anonymous TabItems, whose SimpleFragments are titled Tab1 to Tab3, then adds them to the
 * bar in list order. getFragment creates each fragment on first request and returns the cached one
 * afterwards. Calling it before setupTabs returns null, since the list is empty.
 */
package app.ui.refresh.tabs;

import androidx.fragment.app.Fragment;

import app.core.ui.R;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.brivotec.ui.fragments.SimpleFragment;

import java.util.ArrayList;
import java.util.List;

public class TabManager {

  public final List<TabItem> tabs = new ArrayList<>();

  public void setupTabs(BottomNavigationBar navigationBar) {

    // Clearing first leaves the list holding only the three new items, none of which has a cached
    // fragment yet.
    tabs.clear();

    TabItem first =
        new TabItem(R.drawable.ui_default_tab_select_drawable, R.string.ui_tab_name) {
          @Override
          public Fragment createFragment() {
            SimpleFragment simpleFragment = new SimpleFragment();
            simpleFragment.title = "Tab1";
            return simpleFragment;
          }
        };
    first.setInactiveIconResource(R.drawable.ui_default_tab_drawable);
    tabs.add(first);

    TabItem second =
        new TabItem(R.drawable.ui_default_tab_select_drawable, R.string.ui_tab_name) {
          @Override
          public Fragment createFragment() {
            SimpleFragment simpleFragment = new SimpleFragment();
            simpleFragment.title = "Tab2";
            return simpleFragment;
          }
        };
    second.setInactiveIconResource(R.drawable.ui_default_tab_drawable);
    tabs.add(second);

    TabItem third =
        new TabItem(R.drawable.ui_default_tab_select_drawable, R.string.ui_tab_name) {
          @Override
          public Fragment createFragment() {
            SimpleFragment simpleFragment = new SimpleFragment();
            simpleFragment.title = "Tab3";
            return simpleFragment;
          }
        };
    third.setInactiveIconResource(R.drawable.ui_default_tab_drawable);
    tabs.add(third);

    // Adding in list order keeps bar position i matched to tabs.get(i), which getFragment relies
    // on.
    for (TabItem tab : tabs) {
      navigationBar.addItem(tab);
    }
  }

  public Fragment getFragment(int position) {
    // Out-of-range positions, such as 3 or -1 with three tabs, return null instead of throwing.
    if (position < 0 || position >= tabs.size()) {
      return null;
    }
    TabItem tabItem = tabs.get(position);
    // Lazy creation means each tab builds its fragment once and reuses it on later selections.
    if (tabItem.fragment == null) {
      tabItem.fragment = tabItem.createFragment();
    }
    return tabItem.fragment;
  }
}
