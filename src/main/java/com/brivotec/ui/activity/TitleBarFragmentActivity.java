package com.brivotec.ui.activity;

import android.widget.TextView;

import app.ui.activity.CloseActivityListener;

import com.simple.learn.vocabulary.R;

/**
 * A fragment activity under a title bar that shows the "title" extra; its back button closes it.
 */
public class TitleBarFragmentActivity extends NoTitleBarFragmentActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_bar_fragment;
    }

    @Override
    public void initViews() {
        // Adds the fragment first; this layout must also hold fragment_container.
        super.initViews();
        TextView titleView = findViewById(R.id.title_textview);
        // Without a "title" extra this is null, which TextView shows as empty text.
        titleView.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_button).setOnClickListener(new CloseActivityListener(this));
    }
}
