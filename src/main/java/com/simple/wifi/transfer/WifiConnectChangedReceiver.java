package com.simple.wifi.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import app.wifi.ui.event.WifiStateChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered for android.net.wifi.STATE_CHANGE while the transfer dialog is shown; passes the new
 * Wi-Fi state on as a WifiStateChangedEvent.
 */
public class WifiConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // Intents without EXTRA_NETWORK_INFO are dropped. Only the NetworkInfo.State is passed on.
        if (networkInfo != null) {
            EventBus.getDefault().post(new WifiStateChangedEvent(networkInfo.getState()));
        }
    }
}
