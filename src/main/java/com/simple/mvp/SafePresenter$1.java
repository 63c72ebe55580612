package com.simple.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.mvp.BasePresenter2;

/**
 * Follows the lifecycle of the screen a presenter was attached to, and lets go of the view when
 * that screen is destroyed.
 */
public class SafePresenter$1 implements LifecycleObserver {
	public final BasePresenter2<?> presenter;

	public SafePresenter$1(BasePresenter2<?> presenter) {
		this.presenter = presenter;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void onCreate() {
		// The view is already held since attachView; nothing more to set up.
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy() {
		presenter.clearReferences();
	}
}
