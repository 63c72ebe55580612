package app.ui.ids;

/**
 * Layout resource ids that the callers use, copied from R.
 */
public final class LayoutIds {
    /**
     * Assigned from R, so a removed layout fails to compile here.
     */
    public static final int ui_image_tab_custom_layout = R.layout.ui_image_tab_custom_layout;
}
