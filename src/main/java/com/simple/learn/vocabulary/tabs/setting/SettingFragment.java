/*
 * Settings tab that only inflates the fragment_setting layout; initView adds no views or listeners
 * of its own.
 */
package com.simple.learn.vocabulary.tabs.setting;

import android.os.Bundle;

import com.brivotec.ui.fragments.BaseFragment;
import com.simple.learn.vocabulary.R;

public class SettingFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
