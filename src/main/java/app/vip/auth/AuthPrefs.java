/*
 * Keeps the bound VIP email in the default MMKV store, where a missing key reads back as "". It
 * also checks addresses against a case-insensitive pattern.
 */
package app.vip.auth;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthPrefs {

    public static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
    public static final AuthPrefs INSTANCE = new AuthPrefs();

    private static String KEY_EMAIL = "auth_email";

    public void saveEmail(String email) {
        MMKV.defaultMMKV().encode(KEY_EMAIL, email);
    }

    public String getEmail() {
        return MMKV.defaultMMKV().decodeString(KEY_EMAIL, "");
    }

    /**
     * Sent as the "auth-code" header; "" while none is saved.
     */
    public String getAuthCode() {
        return MMKV.defaultMMKV().decodeString("auth_code", "");
    }

    /**
     * The "" that unbinding saves fails isValidEmail, so it counts as no saved email.
     */
    public boolean hasSavedEmail() {
        return isValidEmail(getEmail());
    }

    public boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        final Matcher matcher = EMAIL_PATTERN.matcher(email);
        return matcher.find();
    }
}
