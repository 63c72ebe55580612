/*
 * Wraps one private SharedPreferences file, offering string access and one-time display flags per
 * tag. The file name falls back to the runtime class's simple name when none is given.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsStore {
    public Context context;
    public String prefsName;

    public PrefsStore(Context context, String spName) {
        this.context = context;
        // A subclass that passes null or an empty name gets its own class name, so each such
        // subclass uses a separate file.
        prefsName = (spName == null || spName.equals("")) ? getClass().getSimpleName() : spName;
    }

    public SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public String getString2(String key, String defaultValue) {
        // A null or empty key returns the default, and putString2 ignores it; writes use apply, so
        // they are saved asynchronously.
        if (!TextUtils.isEmpty(key)) {
            return getPrefs().getString(key, defaultValue);
        }
        return defaultValue;
    }

    public void putString2(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            getPrefs().edit().putString(key, value).apply();
        }
    }

    public boolean alreadyHaveShown(String tag) {
        return getPrefs().getBoolean(tag, false);
    }

    public void recordDisplayed(String tag) {
        getPrefs().edit().putBoolean(tag, true).apply();
    }
}
