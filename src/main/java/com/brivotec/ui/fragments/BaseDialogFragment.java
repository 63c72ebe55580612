/*
 * Base for dialog fragments that slide in as a full-width panel at the bottom of the screen. The
 * final onCreateView inflates the subclass layout into rootView and then calls initView, so
 * findView already works there. Once the activity exists, onActivityCreated widens rootView and
 * styles the dialog window. The superclass constructor notifies event bus listeners each time an
 * instance is built.
 */
package com.brivotec.ui.fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.ui.core.StyleIds;

public abstract class BaseDialogFragment extends LogDialogFragment {
    public ViewGroup rootView;

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle bundle);

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public void applyWindowStyle(Window window) {
        window.setGravity(Gravity.BOTTOM);
        // A ColorDrawable with colour 0 is fully transparent, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(StyleIds.UI_BottomDialog_Animation);
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        window.setDimAmount(0.0f);
    }

    /**
     * Only rootView's layout params change to MATCH_PARENT; the window argument serves only as a
     * null gate.
     */
    public void setFullWidth(Window window) {
        if (window != null) {
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(lp);
        }
    }

    public boolean isFinishing() {
        return getActivity() != null && getActivity().isFinishing();
    }

    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when the fragment is not shown as a dialog, so window setup is
        // skipped then.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            setFullWidth(window);
            applyWindowStyle(window);
        }
    }

    @Override
    public void onDestroyView() {
        AppUtils.hideSoftInput(this);
        super.onDestroyView();
    }
}
