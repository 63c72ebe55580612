package app.wifi.ui;

/**
 * Colour resource ids that the callers use, copied from R.
 */
public final class ColorIds {
    public static final int colorWifiConnected = R.color.colorWifiConnected;
}
