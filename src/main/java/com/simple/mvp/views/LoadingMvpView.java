package com.simple.mvp.views;

import lib.modules.mvp.MvpView;

/**
 * View that can show and hide a loading indicator.
 */
public interface LoadingMvpView extends MvpView {

	void showLoading();

	void dimissLoading();

}
