package app.wifi.ui;

/**
 * Layout resource ids that the callers use, copied from R.
 */
public final class LayoutIds {
    /**
     * Assigned from R, so a removed layout fails to compile here.
     */
    public static final int layout_popup_menu_dialog = R.layout.layout_popup_menu_dialog;
}
