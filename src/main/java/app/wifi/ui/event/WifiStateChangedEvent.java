package app.wifi.ui.event;

import android.net.NetworkInfo;

/**
 * Posted on the default EventBus by WifiConnectChangedReceiver when the Wi-Fi network state
 * changes; WifiTransferDialog redraws itself from it.
 */
public class WifiStateChangedEvent {
    /**
     * The network state from the broadcast, e.g. CONNECTED or DISCONNECTED.
     */
    public NetworkInfo.State state;

    public WifiStateChangedEvent(NetworkInfo.State state) {
        this.state = state;
    }
}
