package app.wifi.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** The dialog's settings button, shown while Wi-Fi is off: opens the Wi-Fi settings. */
public class SettingsClickListener implements View.OnClickListener {
    public WifiTransferDialog transferDialog;

    public SettingsClickListener(WifiTransferDialog transferDialog) {
        this.transferDialog = transferDialog;
    }

    @Override
    public void onClick(View v) {
        // Opens the system screen over the app; the dialog itself is left as it is.
        transferDialog.context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
