/*
 * Base for plain fragments that inflates the subclass layout into rootView and then calls
 * initView, where findView can look up views. onCreateView is not final here, so subclasses such
 * as ReuseViewFragment can wrap it.
 */
package com.brivotec.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;

public abstract class BaseFragment extends Fragment {

    public ViewGroup rootView;

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, so this is null once the fragment is detached.
        return getActivity();
    }

    public boolean isFinishing() {
        return getActivity() != null && getActivity().isFinishing();
    }

    public <T extends View> T findView(@IdRes int id) {
        // Returns null before onCreateView has run; T is inferred from the assignment, so a wrong
        // type fails with a ClassCastException at the caller.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        AppUtils.hideSoftInput(this);
        super.onDestroyView();
    }
}
