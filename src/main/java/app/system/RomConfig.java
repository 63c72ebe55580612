/*
 * Provides one eagerly created preferences store backed by the "rom-config" file.
 */
package app.system;

import app.prefs.PrefsStore;

import app.util.AppUtils;

public class RomConfig extends PrefsStore {
    public static RomConfig instance = new RomConfig();

    public RomConfig() {
        super(AppUtils.getContext(), "rom-config");
    }
}
