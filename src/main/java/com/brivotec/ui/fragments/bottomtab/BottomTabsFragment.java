package com.brivotec.ui.fragments.bottomtab;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.b.a.e_2;
import app.ui.core.ColorIds;
import app.ui.core.LayoutIds;
import app.ui.ids.ViewIds;
import app.ui.refresh.tabs.TabManager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.FixedBottomNavigationTab;
import com.ashokvarma.bottomnavigation.ShiftingBottomNavigationTab;
import com.brivotec.ui.fragments.BaseFragment;

/**
 * Hosts child fragments above a bottom navigation bar, showing one at a time and hiding the others
 * instead of replacing them.
 */
public class BottomTabsFragment extends BaseFragment implements BottomNavigationBar.c_2 {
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
        bottomNavigationBar = container.findViewById(ViewIds.bottom_nav_layout);
        childFragmentManager = getChildFragmentManager();

        bottomNavigationBar.a = 1;
        bottomNavigationBar.b = 1;
        bottomNavigationBar.j = ContextCompat.getColor(bottomNavigationBar.getContext(), ColorIds.ui_color_ffffff);
        // A tab manager injected before initView is kept; otherwise a default is made.
        if (tabManager == null) {
            tabManager = new TabManager();
        }
        tabManager.setupTabs(bottomNavigationBar);

        // build the tab views: fixed modes share the width evenly,
        // shifting modes size inactive and active tabs separately
        bottomNavigationBar.f = -1;
        // Rebuilding clears the previous tab views and the selection first, so calling this again
        // does not duplicate tabs.
        bottomNavigationBar.e.clear();
        if (!bottomNavigationBar.d.isEmpty()) {
            bottomNavigationBar.m.removeAllViews();
            if (bottomNavigationBar.a == 0) {
                // Modes left as 0 default from the tab count: up to 3 items get mode 1, more get
                // mode 2.
                bottomNavigationBar.a = bottomNavigationBar.d.size() <= 3 ? 1 : 2;
            }
            if (bottomNavigationBar.b == 0) {
                bottomNavigationBar.b = bottomNavigationBar.a == 1 ? 1 : 2;
            }
            if (bottomNavigationBar.b == 1) {
                bottomNavigationBar.k.setVisibility(View.GONE);
                bottomNavigationBar.l.setBackgroundColor(bottomNavigationBar.j);
            }
            int screenWidth = bottomNavigationBar.n;
            // Falls back to the display width when the bar has no width set.
            if (screenWidth == 0) {
                WindowManager windowManager = (WindowManager) bottomNavigationBar.getContext().getSystemService(Context.WINDOW_SERVICE);
                Point size = new Point();
                windowManager.getDefaultDisplay().getSize(size);
                screenWidth = size.x;
            }
            int mode = bottomNavigationBar.a;
            if (mode == 1 || mode == 3) {
                Context context = bottomNavigationBar.getContext();
                int itemCount = bottomNavigationBar.d.size();
                int[] widths = new int[2];
                context.getResources().getDimension(e_2.fixed_min_width_small_views);
                int widthLimit = (int) context.getResources().getDimension(e_2.fixed_min_width);
                // Fixed modes: each tab gets an equal share capped at fixed_min_width, e.g. 1080
                // px over 4 tabs gives 270, then the cap applies.
                int itemWidth = screenWidth / itemCount;
                widths[0] = itemWidth <= widthLimit ? itemWidth : widthLimit;
                int tabWidth = widths[0];
                for (c.b.a.c_2 item : bottomNavigationBar.d) {
                    FixedBottomNavigationTab tab = new FixedBottomNavigationTab(bottomNavigationBar.getContext());
                    bottomNavigationBar.c(bottomNavigationBar.a == 3, tab, item, tabWidth, tabWidth);
                }
            } else if (mode == 2 || mode == 4) {
                Context context = bottomNavigationBar.getContext();
                int itemCount = bottomNavigationBar.d.size();
                int[] widths = new int[2];
                int minWidth = (int) context.getResources().getDimension(e_2.shifting_min_width_inactive);
                int inactiveWidth = (int) context.getResources().getDimension(e_2.shifting_max_width_inactive);
                double minWidthValue = minWidth;
                double count = itemCount;
                double narrowFactor = 0.5 + count;
                double maxWidthValue = inactiveWidth;
                double wideFactor = count + 0.75;
                double availableWidth = screenWidth;
                int activeWidth;
                // Shifting modes: too narrow for minimum tabs plus half an active tab, so the
                // width is split by count + 0.5 and the active tab is 1.5× the inactive one.
                if (availableWidth < minWidthValue * narrowFactor) {
                    inactiveWidth = (int) (availableWidth / narrowFactor);
                    activeWidth = (int) (inactiveWidth * 1.5);
                } else if (availableWidth > maxWidthValue * wideFactor) {
                    activeWidth = (int) (maxWidthValue * 1.75);
                } else {
                    // In between, the widest fitting ratio is picked: 1.5 for count + 0.5, 1.625
                    // for count + 0.625, 1.75 for count + 0.75. E.g. 1080 px over 4 tabs with
                    // factor 4.75 gives 227 inactive and 397 active.
                    double middleFactor = count + 0.625;
                    inactiveWidth = (int) (availableWidth / narrowFactor);
                    activeWidth = (int) (inactiveWidth * 1.5);
                    if (availableWidth > minWidthValue * middleFactor) {
                        inactiveWidth = (int) (availableWidth / middleFactor);
                        activeWidth = (int) (inactiveWidth * 1.625);
                        if (availableWidth > minWidthValue * wideFactor) {
                            inactiveWidth = (int) (availableWidth / wideFactor);
                            activeWidth = (int) (inactiveWidth * 1.75);
                        }
                    }
                }
                widths[0] = inactiveWidth;
                widths[1] = activeWidth;
                int tabInactiveWidth = widths[0];
                int tabActiveWidth = widths[1];
                for (c.b.a.c_2 item : bottomNavigationBar.d) {
                    ShiftingBottomNavigationTab tab = new ShiftingBottomNavigationTab(bottomNavigationBar.getContext());
                    bottomNavigationBar.c(bottomNavigationBar.a == 4, tab, item, tabInactiveWidth, tabActiveWidth);
                }
            }
            if (bottomNavigationBar.e.size() > 0 || !bottomNavigationBar.e.isEmpty()) {
                // Selects the first tab once tab views exist.
                bottomNavigationBar.a(0, true, false, false);
            }
        }
        bottomNavigationBar.g = this;
        // Shows the first tab's fragment right away, matching the bar's initial selection.
        switchFragment(tabManager.getFragment(0));
    }

    public final void switchFragment(Fragment targetFragment) {

        // A null target or the current fragment itself leaves the container as it is.
        if (targetFragment == null || targetFragment == currentFragment) {
            Log.e("", "### target = " + targetFragment + ", current fragment : " + currentFragment);
            return;
        }

        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment is added only once and is shown afterwards, so its view and state survive tab
        // switches.
        if (!targetFragment.isAdded()) {
            transaction.add(ViewIds.fragments_container, targetFragment);
        } else {
            transaction.show(targetFragment);
        }
        // commit is asynchronous, but currentFragment is updated immediately so quick repeat taps
        // see the new target.
        transaction.commit();

        currentFragment = targetFragment;
    }
}
