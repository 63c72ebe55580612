/*
 * Builds a popup dialog anchored to the bottom-left that shows the Wi-Fi state and, when the
 * device is connected, an address built from its IPv4 address and WifiTransferConfig.port. The
 * constructor inflates the layout, finds its widgets through ViewIds, wires the two buttons and
 * registers the object with the default EventBus. Each WifiStateChangedEvent reaches
 * onWifiConnectStateChanged on the main thread. That method passes the event's state to
 * updateState, which calls getIPAddress and switches the widgets among three looks.
 */
package app.wifi.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.wifi.ui.event.WifiStateChangedEvent;

import com.simple.wifi.transfer.WifiConnectChangedReceiver;

import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.ByteOrder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiTransferDialog {
    public WifiConnectChangedReceiver wifiConnectChangedReceiver = new WifiConnectChangedReceiver();
    public Button settingsButton;
    public String wifiTransferName;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView stateIcon;
    public TextView stateHintView;
    public TextView addressView;
    public View dividerView;

    public Display display;

    public Dialog dialog;

    public Context context;

    /**
     * updateState dereferences every widget field, so it must not run before this constructor has
     * found them all.
     */
    public WifiTransferDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // register needs at least one @Subscribe method, which onWifiConnectStateChanged supplies;
        // EventBus throws if this same object is registered twice.
        EventBus.getDefault().register(this);

        View view = LayoutInflater.from(this.context).inflate(
                LayoutIds.layout_popup_menu_dialog, null);
        view.setMinimumWidth(display.getWidth());
        wifiTransferName = this.context.getResources().getString(StringIds.wifi_transfer);
        titleView = (TextView) view.findViewById(ViewIds.popup_menu_title);
        subtitleView = (TextView) view.findViewById(ViewIds.popup_menu_subtitle);
        stateIcon = (ImageView) view.findViewById(ViewIds.shared_wifi_state);
        stateHintView = (TextView) view.findViewById(ViewIds.shared_wifi_state_hint);
        addressView = (TextView) view.findViewById(ViewIds.shared_wifi_address);

        settingsButton = (Button) view.findViewById(ViewIds.shared_wifi_settings);
        dividerView = view.findViewById(ViewIds.shared_wifi_button_split_line);

        View cancelButton = view.findViewById(ViewIds.shared_wifi_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        settingsButton.setOnClickListener(new SettingsClickListener(this));

        dialog = new Dialog(this.context, StyleIds.PopupMenuDialogStyle);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DismissListener(this));

        Window dialogWindow = dialog.getWindow();
        // LEFT | BOTTOM with x and y of 0 puts the window flush against the bottom-left corner,
        // and the screen-wide minimum width set above stretches it along the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
    }

    public void updateState(NetworkInfo.State state) {
        // There are three outcomes. CONNECTED with a non-empty address shows the address.
        // CONNECTING, or CONNECTED with an empty or null address, shows the connected look with
        // only a hint. Any other state, including null, takes the disabled branch and shows the
        // settings button.
        if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
            // Stays null for CONNECTING, so that state always lands in the no-address branch.
            String ipAddress = null;
            if (state == NetworkInfo.State.CONNECTED) {
                ipAddress = getIPAddress(this.context);
            }

            if (!TextUtils.isEmpty(ipAddress)) {
                titleView.setText(wifiTransferName);
                titleView.setTextColor(this.context.getResources().getColor(ColorIds.colorWifiConnected));
                subtitleView.setVisibility(View.GONE);
                stateIcon.setImageResource(DrawableIds.shared_wifi_enable);
                stateHintView.setText(StringIds.pls_input_the_following_address_in_pc_browser);
                addressView.setVisibility(View.VISIBLE);
                addressView.setText(String.format(context.getString(StringIds.http_address),
                        ipAddress, WifiTransferConfig.port));

                dividerView.setVisibility(View.GONE);
                settingsButton.setVisibility(View.GONE);
            } else {
                titleView.setText(wifiTransferName);
                titleView.setTextColor(this.context.getResources().getColor(ColorIds.colorWifiConnected));
                subtitleView.setVisibility(View.GONE);
                stateIcon.setImageResource(DrawableIds.shared_wifi_enable);
                stateHintView.setText(StringIds.retrofit_wlan_address);
                addressView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                settingsButton.setVisibility(View.GONE);
            }
        } else {
            titleView.setText(StringIds.wlan_disabled);
            titleView.setTextColor(this.context.getResources().getColor(android.R.color.black));
            subtitleView.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(DrawableIds.shared_wifi_shut_down);
            stateHintView.setText(StringIds.fail_to_start_http_service);
            addressView.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * MAIN delivery keeps every view change on the UI thread, even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiConnectStateChanged(WifiStateChangedEvent event) {
        updateState(event.state);
    }

    /**
     * Returns the dotted IPv4 string, an empty string when there is no WifiInfo, or null on any
     * exception; updateState treats both empty and null as having no address.
     */
    private String getIPAddress(Context context) {
        String result = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                int ipAddress = wifiInfo.getIpAddress();

                // bring the address into big-endian order before building the byte array
                ByteOrder byteOrder = ByteOrder.nativeOrder();
                // On a little-endian device, getIpAddress 0x0501A8C0 reversed becomes 0xC0A80105,
                // so the first octet, 192, leads.
                if (byteOrder.equals(ByteOrder.LITTLE_ENDIAN)) {
                    ipAddress = Integer.reverseBytes(ipAddress);
                }

                byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();

                result = InetAddress.getByAddress(ipByteArray).getHostAddress();
            }
        } catch (Exception e) {
            Log.e("WIFIIP", "Unable to get host address.");
            result = null;
        }
        return result;
    }
}
