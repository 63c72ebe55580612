/*
 * Base for pull-to-refresh list screens built on a fixed layout with a SwipeRefreshLayout around
 * an EndlessRecyclerView. initView wires both widgets and forwards a swipe to onRefreshRequested
 * and a scroll to the end to onLoadMore. Each gesture switches off the other mechanism before
 * calling the subclass, and nothing in this class switches it back on. A RefreshFragmentHolder
 * wrapping this fragment is set as the refresh callback on the recycler view and on its empty view
 * helper.
 */
package com.brivotec.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.core.LayoutIds;
import app.ui.ids.ViewIds;
import app.ui.refresh.RefreshFragmentHolder;

import com.aspsine.irecyclerview.EmptyViewHelper;
import com.aspsine.irecyclerview.EndlessRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.footer.DefaultFooterView;

public abstract class RefreshFragment extends BaseFragment {
    /**
     * Both flags are read only in initView, so they must be set before the view is created.
     */
    public boolean swipeDisabled = false;
    public boolean loadMoreDisabled = false;

    public EndlessRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View emptyView;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        swipeRefreshLayout = findView(ViewIds.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load more stays off during a refresh so the two requests do not overlap.
                recyclerView.setLoadMoreEnabled(false);
                // emptyView is never assigned in this class, so it may still be null here.
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                onRefreshRequested();
            }
        });
        if (swipeDisabled) {
            swipeRefreshLayout.setEnabled(false);
        }

        // The refresh listener reads recyclerView only when a swipe happens, so assigning it after
        // registering the listener is fine.
        recyclerView = findView(ViewIds.recycler_view);
        // Runs once recyclerView is known, so the subclass can set its adapter on it.
        initAdapter();
        // hand the empty view stub and the holder to the recycler view and its helper
        ViewStub emptyViewStub = findView(ViewIds.empty_view_stub);
        recyclerView.emptyViewStub = emptyViewStub;
        EmptyViewHelper helper = recyclerView.emptyViewHelper;
        if (helper != null) {
            helper.emptyViewStub = emptyViewStub;
        }
        RefreshFragmentHolder holder = new RefreshFragmentHolder(this);
        recyclerView.refreshCallback = holder;
        helper = recyclerView.emptyViewHelper;
        if (helper != null) {
            helper.refreshCallback = holder;
        }
        if (loadMoreDisabled) {
            recyclerView.setLoadMoreEnabled(false);
        } else {
            // The footer is added only when load more is enabled.
            recyclerView.setLoadMoreFooterView(new DefaultFooterView(getActivity()));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Swipe is disabled while a page loads, matching the refresh path, which disables
                // load more.
                swipeRefreshLayout.setEnabled(false);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                RefreshFragment.this.onLoadMore();
            }
        });
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return LayoutIds.ui_refresh_recycler_layout;
    }

    public abstract void initAdapter();

    public abstract void onRefreshRequested();

    public abstract void onLoadMore();
}
