/*
 * A simple tab page that shows a title in a text view and logs when its tab is reselected.
 */
package com.brivotec.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.core.LayoutIds;
import app.ui.ids.ViewIds;
import app.ui.refresh.tabs.TabSelectListener;

public class SimpleFragment extends BaseFragment implements TabSelectListener {
    public String title;

    @Override
    public void onSelect() {
        Log.e("", "### tab reSelect");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.ui_simple_fragment_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A title set beforehand wins; otherwise the "title" argument is used, and failing that
        // "Fragment - " plus hashCode(), for example "Fragment - 12345".
        if (TextUtils.isEmpty(title)) {
            String defaultTitle = "Fragment - " + hashCode();
            title = getArguments() == null ? defaultTitle : getArguments().getString("title", defaultTitle);
        }

        TextView textView = findView(ViewIds.title_textview);
        // The check leaves the title unshown if the layout has no title_textview.
        if (textView != null) {
            textView.setText(title);
        }
    }
}
