package com.brivotec.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base: the window is set up before creation, then the layout is set, the status bar
 * styled and the views initialised.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initViews();

    /**
     * Runs before super.onCreate, so window features can still be requested.
     */
    public void setupWindow() {
    }

    /**
     * Runs after setContentView, so views of the layout can be found.
     */
    public void setupStatusBar() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setupWindow();
        super.onCreate(savedInstanceState);
        // The layout is set before setupStatusBar and initViews so both can find its views.
        setContentView(getLayoutId());
        setupStatusBar();
        initViews();
    }
}
