package com.brivotec.ui.widgets.recycler;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that logs, instead of crashing on, the "Inconsistency detected" index
 * error that RecyclerView throws when its adapter changed without being told.
 */
public class FixedLinearLayoutManager extends LinearLayoutManager {

    public FixedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught, and it ends this layout pass early. Any other
        // exception from the superclass still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("FixedLinearLayoutManager", "layout skipped", e);
        }
    }
}
