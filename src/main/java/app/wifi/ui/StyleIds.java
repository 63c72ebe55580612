package app.wifi.ui;

/**
 * Style resource ids that the callers use, copied from R.
 */
public final class StyleIds {
    /**
     * Assigned from R, so a removed style fails to compile here.
     */
    public static final int PopupMenuDialogStyle = R.style.PopupMenuDialogStyle;
}
