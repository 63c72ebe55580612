/*
 * Generic fragment that shows a vertical list of items of type D with an empty-state view.
 * initView wires the list to the shared adapter, addData appends items to it, and updateEmptyView
 * shows the empty view only while the adapter has no items.
 */
package com.simple.learn.vocabulary.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemRegistryAdapter;
import app.util.SingleClickListener;

import com.brivotec.ui.fragments.BaseFragment;
import com.brivotec.ui.widgets.recycler.FixedLinearLayoutManager;

import java.util.List;
import com.simple.learn.vocabulary.R;

public class RecyclerFragment<D> extends BaseFragment {

	public RecyclerView recyclerView;
	public TextView emptyView;

	/**
	 * Created along with the fragment, so addData can fill it before initView has attached it to
	 * the list.
	 */
	public final ItemRegistryAdapter<D, ?> adapter = new ItemRegistryAdapter<>();

	@Override
	public void initView(Bundle bundle) {
		recyclerView = findView(R.id.recycler_view);
		recyclerView.setLayoutManager(new FixedLinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);

		emptyView = findView(R.id.empty_view);
		emptyView.setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick(View view) {
                Log.e("", "### click empty view : " + RecyclerFragment.this);
            }
		});
		// Sets the empty view's starting visibility from whatever items the adapter already holds.
		updateEmptyView();
	}

	/**
	 * A null list adds nothing, but the empty view is still re-evaluated.
	 */
	public void addData(List<D> data) {
		if (data != null) {
			adapter.items.addAll(data);
			adapter.notifyDataSetChanged();
		}
		updateEmptyView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_recycler;
	}

	public void updateEmptyView() {
		// The null check lets addData run before initView has bound the views.
		if (emptyView != null) {
			emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
		}
	}

}
