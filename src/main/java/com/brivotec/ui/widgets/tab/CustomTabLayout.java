/*
 * Tags each new tab with a page title from the adapter of the pager it was set up with, handing
 * out titles in order through titleIndex. setupWithViewPager stores the adapter before the
 * superclass builds tabs, and both it and removeAllTabs reset the index so the next batch starts
 * again at the first page.
 */
package com.brivotec.ui.widgets.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {
    public PagerAdapter adapter;
    public int titleIndex;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public Tab newTab() {
        // With no adapter or an empty one the tag is an empty string.
        CharSequence title = "";
        if (this.adapter != null && this.adapter.getCount() > 0) {
            // The index wraps with the page count: with 3 pages the fourth new tab gets page 0's
            // title.
            int index = titleIndex++;
            int count = this.adapter.getCount();
            title = this.adapter.getPageTitle(index % count);
        }

        Tab tab = super.newTab();
        tab.setTag(title);
        return tab;
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        // Stored before super is called because the superclass builds the tabs through newTab
        // during setup.
        this.adapter = viewPager != null ? viewPager.getAdapter() : null;
        super.setupWithViewPager(viewPager, autoRefresh);
        titleIndex = 0;
    }

    @Override
    public void removeAllTabs() {
        super.removeAllTabs();
        // A rebuild from the adapter removes all tabs first, so titling starts again at page 0.
        titleIndex = 0;
    }
}
