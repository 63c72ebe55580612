package app.ui.core;

import com.simple.learn.vocabulary.R;

/**
 * Layout resource ids that the callers use, copied from R.
 */
public final class LayoutIds {
    /**
     * Assigned from R; a removed or renamed layout fails to compile here.
     */
    public static final int ui_bottom_tab_layout = R.layout.ui_bottom_tab_layout;
    public static final int ui_refresh_recycler_layout = R.layout.ui_refresh_recycler_layout;
    public static final int ui_simple_fragment_layout = R.layout.ui_simple_fragment_layout;
}
