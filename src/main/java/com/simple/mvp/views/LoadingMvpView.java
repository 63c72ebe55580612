/*
 * Views that show and hide a loading indicator while a presenter works.
 */
package com.simple.mvp.views;

import app.mvp.MvpView;

public interface LoadingMvpView extends MvpView {

	void showLoading();

	void dismissLoading();

}
