/*
 * Fragment base showing a ViewPager under a PagerSlidingTabStrip: subclasses supply only the
 * adapter, and initView finds both views in ui_top_sliding_tab_layout and links them.
 */
package com.brivotec.ui.fragments.toptab;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivotec.ui.fragments.BaseFragment;
import com.brivotec.ui.widgets.indicator.PagerSlidingTabStrip;
import com.simple.learn.vocabulary.R;

/**
 * Pages from createPagerAdapter under a sliding tab strip that shows their titles.
 */
public abstract class TopSlidingTabFragment extends BaseFragment {

    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;

    public abstract PagerAdapter createPagerAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.ui_top_sliding_tab_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tabStrip = findView(R.id.tabs_layout);
        viewPager = findView(R.id.viewpager);
        // The adapter must be set before setViewPager, because the strip builds its tabs from the
        // pager's adapter during that call; with no adapter yet it shows no tabs.
        viewPager.setAdapter(createPagerAdapter());
        tabStrip.setViewPager(viewPager);
    }
}
