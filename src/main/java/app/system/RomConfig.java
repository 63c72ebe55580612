package app.system;

import app.prefs.PrefsStore;

import c.b.a.AppUtils;

public class RomConfig extends PrefsStore {
    public static RomConfig instance = new RomConfig();

    public RomConfig() {
        super(AppUtils.getContext(), "rom-config");
    }
}
