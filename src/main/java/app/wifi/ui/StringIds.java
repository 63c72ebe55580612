/*
 * Copies the R.string ids used by the Wi-Fi transfer screen into constants of this package, so
 * callers take each id from here; each value equals its R.string field.
 */
package app.wifi.ui;

/**
 * String resource ids that the callers use, copied from R.
 */
public final class StringIds {
    public static final int fail_to_start_http_service = R.string.fail_to_start_http_service;
    public static final int http_address = R.string.http_address;
    public static final int pls_input_the_following_address_in_pc_browser = R.string.pls_input_the_following_address_in_pc_browser;
    public static final int retrofit_wlan_address = R.string.retrofit_wlan_address;
    public static final int wifi_transfer = R.string.wifi_transfer;
    public static final int wlan_disabled = R.string.wlan_disabled;
}
