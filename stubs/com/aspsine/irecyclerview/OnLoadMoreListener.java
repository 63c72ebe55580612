/*
 * Stand-in for com.aspsine.irecyclerview's load-more listener (a library that no registry serves),
 * not the library: EndlessRecyclerView calls it when the list is scrolled to its last item.
 */
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
