package app.wifi.ui;

import android.view.View;

/** The dialog's cancel button: closes the dialog, which stops the transfer (DismissListener). */
public class CancelClickListener implements View.OnClickListener {
    public WifiTransferDialog transferDialog;

    public CancelClickListener(WifiTransferDialog transferDialog) {
        this.transferDialog = transferDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing triggers DismissListener, which stops the service; transferDialog must have
        // built its dialog first.
        transferDialog.dialog.dismiss();
    }
}
