/*
 * Holds Build.BRAND URL-encoded as UTF-8, computed once when the class loads; if encoding fails,
 * the brand stays an empty string.
 */
package app.prefs;

import android.os.Build;

import java.net.URLEncoder;

public class DeviceBrand {
    public static final DeviceBrand instance = new DeviceBrand();

    public String brand = "";


    public DeviceBrand() {
        try {
            brand = URLEncoder.encode(Build.BRAND, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
