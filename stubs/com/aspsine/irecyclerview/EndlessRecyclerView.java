/*
 * Stand-in for com.aspsine.irecyclerview's endless RecyclerView (a library that no registry
 * serves), not the library: a RecyclerView that calls its OnLoadMoreListener when the list is
 * scrolled to its last item, draws the load-more footer at the bottom until the adapter's data
 * changes, and shows the empty view while the adapter has no items. Only the members that the
 * app calls are here.
 */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.view.callback.RefreshCallback;

public class EndlessRecyclerView extends RecyclerView {
    /** The empty view's stub. */
    public ViewStub emptyViewStub;
    /** The list's refresh callback. */
    public RefreshCallback refreshCallback;
    /** Shows the empty view while the adapter is empty. */
    public EmptyViewHelper emptyViewHelper = new EmptyViewHelper();

    private boolean loadMoreEnabled = true;
    private boolean loading;
    private View footerView;
    private OnLoadMoreListener onLoadMoreListener;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public EndlessRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public EndlessRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isAtLastItem()) {
                    loadMore();
                }
            }
        });
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadMoreFooterView(View footer) {
        footerView = footer;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        emptyViewHelper.update(getAdapter());
    }

    private boolean isAtLastItem() {
        LayoutManager manager = getLayoutManager();
        Adapter adapter = getAdapter();
        return manager instanceof LinearLayoutManager && adapter != null && adapter.getItemCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition()
                == adapter.getItemCount() - 1;
    }

    private void loadMore() {
        if (!loadMoreEnabled || loading || onLoadMoreListener == null) {
            return;
        }
        loading = true;
        invalidate();
        onLoadMoreListener.onLoadMore();
    }

    private void onDataChanged() {
        loading = false;
        invalidate();
        emptyViewHelper.update(getAdapter());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (loading && footerView != null) {
            footerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            footerView.layout(0, 0, getWidth(), footerView.getMeasuredHeight());
            canvas.save();
            canvas.translate(0, getHeight() - footerView.getMeasuredHeight());
            footerView.draw(canvas);
            canvas.restore();
        }
    }
}
