/*
 * Each dismissal undoes the transfer dialog's receiver registration and EventBus subscription,
 * both reached through its public fields, then sends WebTransferService its stop action.
 */
package app.wifi.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.simple.wifi.transfer.WebTransferService;

import org.greenrobot.eventbus.EventBus;

/**
 * When the dialog closes, it stops following the Wi-Fi state and stops the transfer service.
 */
public class DismissListener implements DialogInterface.OnDismissListener {
    public WifiTransferDialog transferDialog;

    public DismissListener(WifiTransferDialog transferDialog) {
        this.transferDialog = transferDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered,
        // so the dialog must have registered it before each dismissal.
        transferDialog.context.unregisterReceiver(transferDialog.wifiConnectChangedReceiver);
        EventBus.getDefault().unregister(transferDialog);
        Intent intent = new Intent(transferDialog.context, WebTransferService.class);
        // The stop request reaches the service as an action delivered through startService.
        intent.setAction("com.example.wifitransfer.action.STOP_WEB_SERVICE");
        transferDialog.context.startService(intent);
    }
}
