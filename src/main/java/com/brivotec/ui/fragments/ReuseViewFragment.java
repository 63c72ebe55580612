/*
 * Keeps one inflated rootView across view destroy and recreate cycles. The first onCreateView
 * inflates and runs initView. Later calls return the cached view and call onViewReused instead.
 * onDestroyView detaches the view from its parent, because a view that still has a parent cannot
 * be added to a new container.
 */
package com.brivotec.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class ReuseViewFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        } else {
            onViewReused();
        }
        return rootView;
    }

    public void onViewReused() {

    }

    @Override
    public void onDestroyView() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }
}
