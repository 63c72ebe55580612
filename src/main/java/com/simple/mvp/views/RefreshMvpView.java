/*
 * Callback through which a presenter hands a view a list on refresh.
 */
package com.simple.mvp.views;

import app.mvp.MvpView;

import java.util.List;

public interface RefreshMvpView<T> extends MvpView {

	void onRefreshDataSet(List<T> t);

}
