/*
 * Base for dialog fragments that cover the whole screen: onCreate drops the title,
 * applyWindowStyle sets a white full-size window and registers this fragment for keys, and
 * setFullWidth also stretches the root view to full height.
 */
package com.simple.payment.pro.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.brivotec.ui.fragments.BaseDialogFragment;

/**
 * A dialog fragment that fills the screen; its key events go to onKey.
 */
public abstract class FullScreenDialogFragment extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, hence onCreate.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void setFullWidth(Window window) {
        super.setFullWidth(window);
        // rootView comes from BaseDialogFragment and needs layout params by now.
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rootView.setLayoutParams(lp);
    }

    @Override
    public void applyWindowStyle(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key, back included, to the dialog's default handling.
        return false;
    }
}
