package com.simple.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Both lifecycle callbacks throw a NullPointerException whenever they are invoked.
 */
public class SafePresenter$1 implements LifecycleObserver {
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void onCreate() {
		throw null;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy() {
		throw null;
	}
}
