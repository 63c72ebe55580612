/*
 * Deprecated host activity without a title bar. Its single fragment is a bottom-tab container
 * driven by a BottomTabsProvider, and it tints the status bar dark grey.
 */
package com.simple.learn.vocabulary.old;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.tabs.BottomTabsProvider;
import app.ui.refresh.tabs.TabManager;

import app.ui.statusbar.StatusBarHelper;

import com.brivotec.ui.activity.NoTitleBarFragmentActivity;
import com.brivotec.ui.fragments.bottomtab.BottomTabsFragment;

@Deprecated
public class MainActivity extends NoTitleBarFragmentActivity {
    public BottomTabsFragment tabsFragment = new BottomTabsFragment();
    public TabManager pageProvider = new BottomTabsProvider();

    @Override
    public Fragment createFragment() {
        // The provider is attached to the fragment before the fragment is handed back to the
        // activity.
        tabsFragment.tabManager = pageProvider;
        return tabsFragment;
    }


    @Override
    public void setupStatusBar() {
        StatusBarHelper.setColor(this, Color.parseColor("#333333"));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Fragment state is deliberately not saved.
    }
}
