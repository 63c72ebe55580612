/*
 * Hosts a bottom navigation bar whose tabs swap child fragments inside fragments_container.
 * TabManager configures the bar and supplies the fragment for each position. A tab selection calls
 * switchFragment, which hides the current child and adds or shows the target in one transaction.
 * Each child is therefore added once and afterwards only toggled. tabManager may be assigned
 * before the view is created; otherwise a default is built.
 */
package com.brivotec.ui.fragments.bottomtab;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.core.ColorIds;
import app.ui.core.LayoutIds;
import app.ui.ids.ViewIds;
import app.ui.refresh.tabs.TabManager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.brivotec.ui.fragments.BaseFragment;

public class BottomTabsFragment extends BaseFragment implements BottomNavigationBar.OnTabSelectedListener {
    public ViewGroup container;
    public BottomNavigationBar bottomNavigationBar;

    public TabManager tabManager;
    public FragmentManager childFragmentManager;
    public Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return LayoutIds.ui_bottom_tab_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        container = findView(ViewIds.main_container);
        // The bar is looked up inside main_container rather than directly in rootView.
        bottomNavigationBar = container.findViewById(ViewIds.bottom_nav_layout);
        childFragmentManager = getChildFragmentManager();

        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setBarBackgroundColor(ColorIds.ui_color_ffffff);
        if (tabManager == null) {
            tabManager = new TabManager();
        }
        // This runs before initialise(), so whatever it configures on the bar is in place when the
        // tabs are built.
        tabManager.setupTabs(bottomNavigationBar);

        // builds the tab views and selects the first tab
        bottomNavigationBar.initialise();
        // The listener is attached after initialise(), so the first tab is shown by the explicit
        // switchFragment call below.
        bottomNavigationBar.setTabSelectedListener(this);
        switchFragment(tabManager.getFragment(0));
    }

    @Override
    public void onTabSelected(int position) {
        switchFragment(tabManager.getFragment(position));
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    public final void switchFragment(Fragment targetFragment) {

        // A null target or a reselection of the visible child makes no transaction and leaves
        // currentFragment unchanged.
        if (targetFragment == null || targetFragment == currentFragment) {
            Log.e("", "### target = " + targetFragment + ", current fragment : " + currentFragment);
            return;
        }

        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // On a first visit the child is added; later visits show it again, so its state is kept.
        // For example, tab 0 to tab 1 hides 0 and adds 1, and going back hides 1 and shows 0.
        if (!targetFragment.isAdded()) {
            transaction.add(ViewIds.fragments_container, targetFragment);
        } else {
            transaction.show(targetFragment);
        }
        transaction.commit();

        // commit() runs asynchronously, but currentFragment is updated at once, so a rapid second
        // switch already compares against the new target.
        currentFragment = targetFragment;
    }
}
