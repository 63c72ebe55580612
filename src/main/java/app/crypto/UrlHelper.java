/*
 * Builds URL-encoded request values: the strings from DeviceInfo.getDeviceId2 and getSubscriberId2
 * are each AES-encrypted, Base64-encoded and URL-encoded, then cached in static fields.
 */
package app.crypto;

import android.text.TextUtils;

import app.util.DeviceInfo;

import app.util.AppUtils;

import java.net.URLEncoder;

public class UrlHelper {
    public static String encodedExtra = "";
    public static String encodedInfo = "";

    public static String encodedApp = "";

    public static String encodedSign = "";

    public static String encodedDevice = "";

    /**
     * Null or empty input gives an empty string instead of reaching URLEncoder.
     */
    public static String urlEncode(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return URLEncoder.encode(data);
    }

    public static String getEncodedInfo() {
        // Only a non-empty cached value is reused, so an empty result is computed again on every
        // call.
        if (!TextUtils.isEmpty(encodedInfo)) {
            return encodedInfo;
        }
        encodedInfo = urlEncode(AesCipher.encrypt(DeviceInfo.getDeviceId2(AppUtils.getContext())));
        return encodedInfo;
    }

    public static String getEncodedSign() {
        if (!TextUtils.isEmpty(encodedSign)) {
            return encodedSign;
        }
        encodedSign = urlEncode(AesCipher.encrypt(DeviceInfo.getSubscriberId2(AppUtils.getContext())));
        return encodedSign;
    }

}
