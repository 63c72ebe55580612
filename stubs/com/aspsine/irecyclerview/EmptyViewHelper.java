/*
 * Stand-in for com.aspsine.irecyclerview's empty-view helper (a library that no registry serves),
 * not the library: shows the empty view stub d while the adapter has no items and hides it
 * otherwise; d and f are the fields the app sets under those names.
 */
package com.aspsine.irecyclerview;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import app.support.view.callback.RefreshCallback;

public class EmptyViewHelper {
    /** The empty view's stub. */
    public ViewStub d;
    /** The list's refresh callback. */
    public RefreshCallback f;

    void update(RecyclerView.Adapter adapter) {
        if (d != null && adapter != null) {
            d.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
