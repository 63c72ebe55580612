/*
 * Stand-in for com.aspsine.irecyclerview's empty-view helper (a library that no registry serves),
 * not the library: shows the empty view stub while the adapter has no items and hides it
 * otherwise.
 */
package com.aspsine.irecyclerview;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import app.support.view.callback.RefreshCallback;

public class EmptyViewHelper {
    /** The empty view's stub. */
    public ViewStub emptyViewStub;
    /** The list's refresh callback. */
    public RefreshCallback refreshCallback;

    void update(RecyclerView.Adapter adapter) {
        if (emptyViewStub != null && adapter != null) {
            emptyViewStub.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
