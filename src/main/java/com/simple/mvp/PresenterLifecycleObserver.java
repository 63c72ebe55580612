package com.simple.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.mvp.BasePresenter;

/**
 * Follows the lifecycle of the screen a presenter was attached to, and lets go of the view when
 * that screen is destroyed.
 */
public class PresenterLifecycleObserver implements LifecycleObserver {
	public final BasePresenter<?> presenter;

	public PresenterLifecycleObserver(BasePresenter<?> presenter) {
		this.presenter = presenter;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void onCreate() {
		// The view is already held since attachView; nothing more to set up.
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy() {
		// Drops the presenter's hold on the view once the screen is destroyed, so the destroyed
		// screen is not kept.
		presenter.clearReferences();
	}
}
