/*
 * Lazily creates one shared reader for the private "app_lang.pref" preferences file and exposes
 * the saved UI language, which is an empty string when none is stored.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;

public class LanguagePrefs {
    public final SharedPreferences prefs;
    public static LanguagePrefs instance = null;

    public static LanguagePrefs getInstance() {
        if (instance == null) {
            synchronized (LanguagePrefs.class) {
                if (instance == null) {
                    instance = new LanguagePrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Requires AppUtils.getContext() to return a context when getInstance is first called.
     */
    public LanguagePrefs() {
        prefs = AppUtils.getContext().getSharedPreferences("app_lang.pref", Context.MODE_PRIVATE);
    }

    public String getUiLanguage() {
       return prefs != null ? prefs.getString("ui_language", "") : "";
    }

}
