/*
 * Shows a fixed list of vocabulary books, supplied through the books field, and marks the book
 * currently in use. Swipe refresh and load-more are disabled; a refresh only clears the spinner
 * after one second. While the view exists, the fragment is registered on EventBus, and any BookRef
 * event finishes the host activity.
 */
package com.simple.learn.vocabulary.tabs.vocab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dict.model.BookInfo;
import app.home.dict.VocabStorage;
import app.model.BookRef;
import app.vocab.download.BookViewHolder;

import app.util.AppUtils;
import app.adapter.ItemRegistryAdapter;

import com.aspsine.irecyclerview.EndlessRecyclerView;
import com.brivotec.ui.fragments.RefreshFragment;
import com.simple.learn.vocabulary.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class VocabBooksFragment extends RefreshFragment {
    public static final int REQUEST_NONE = 0;
    /**
     * After the normal bind, a row whose book equals VocabStorage's current book gets black status
     * text reading the current label; other rows are left as the base bind set them.
     */
    public final ItemRegistryAdapter<BookInfo, BookViewHolder> bookAdapter = new ItemRegistryAdapter<BookInfo, BookViewHolder>() {
        @Override
        public void onBindViewHolder(BookViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            BookInfo book = VocabStorage.instance.getCurrentBook();
            if (book != null && book.equals(holder.data)) {
                holder.statusView.setTextColor(Color.BLACK);
                holder.statusView.setText(R.string.current);
            }
        }
    };

    /**
     * Must be set before initAdapter runs; a null or empty list leaves the adapter without items.
     */
    public List<BookInfo> books;

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeDisabled = true;
        loadMoreDisabled = true;
        super.initView(savedInstanceState);
        rootView.setBackgroundColor(Color.WHITE);
        Context context = getActivity().getApplicationContext();
        AppUtils.appContext = context.getApplicationContext();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initAdapter() {
        bookAdapter.register(0, R.layout.vocab_item_book_layout, BookViewHolder.class);
        if (AppUtils.isNotEmpty(books)) {
            bookAdapter.setItems(books);
        }
        recyclerView.setAdapter(bookAdapter);

        EndlessRecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 0) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshRequested() {
        // Only stops the refresh indicator, 1000 ms later and only if the layout exists; no data
        // is reloaded.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SwipeRefreshLayout swipeRefreshLayout = VocabBooksFragment.this.swipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {

    }

    @Subscribe
    public void onChangeVocabularyBook(BookRef event) {
        // Finishes the host activity on any book change posted while the view exists.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
