/*
 * LinearLayout subclass whose detach hook only defers to the superclass and whose protected
 * constructor passes a null context.
 */
package com.brivotec.ui.widgets.tab;

import android.widget.LinearLayout;

public class DefaultTabCustomView extends LinearLayout {

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected DefaultTabCustomView() {
        super(null);
    }
}
