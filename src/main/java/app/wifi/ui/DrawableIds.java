package app.wifi.ui;

/**
 * Drawable resource ids that the callers use, copied from R.
 */
public final class DrawableIds {
    /**
     * Assigned from R, so a removed drawable fails to compile here.
     */
    public static final int shared_wifi_enable = R.drawable.shared_wifi_enable;
    public static final int shared_wifi_shut_down = R.drawable.shared_wifi_shut_down;
}
