/*
 * Shows word details as a tab strip over a ViewPager whose pages come from DetailPagerAdapter.
 */
package com.simple.learn.vocabulary.learn.detail;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.dict.model.WordEntry;
import app.vocabulary.detail.pager.DetailPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.brivotec.ui.fragments.BaseFragment;
import com.simple.learn.vocabulary.R;

public class VocabularyDetailFragment extends BaseFragment {
    public static final int DEFAULT_TAB = 0;
    public WordEntry word;
    public String wordId;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.vocab_detail_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = findView(R.id.viewpager);
        // The adapter is given the child fragment manager. The offscreen limit of 2 keeps up to
        // two pages on each side of the current one created.
        viewPager.setAdapter(new DetailPagerAdapter(this, getChildFragmentManager(), 4));
        viewPager.setOffscreenPageLimit(2);
        tabLayout = findView(R.id.tabs_layout);
        // Tabs are built from the pager's adapter and follow page swipes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
