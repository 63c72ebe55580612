/*
 * Refreshable list view that can also take further items after a load-more.
 */
package com.simple.mvp.views;

import java.util.List;

public interface RefreshAndLoadMvpView<T> extends RefreshMvpView<T> {

	void onLoadMoreDataSet(List<T> t);

}
