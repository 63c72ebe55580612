/*
 * Stand-in for com.aspsine.irecyclerview's default load-more footer (a library that no registry
 * serves), not the library: a line of text that EndlessRecyclerView draws under the list while
 * more items load.
 */
package com.aspsine.irecyclerview.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultFooterView extends TextView {
    public DefaultFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("Loading...");
    }
}
