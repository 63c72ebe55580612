/*
 * Holds the port, 12345, set at class load and shown by the dialog in its address.
 */
package app.wifi.ui;

import android.os.Environment;

import java.io.File;

public class WifiTransferConfig {
    public static int port;

    static {
        new File(Environment.getExternalStorageDirectory() + File.separator + "WifiTransfer");
        port = 12345;
    }
}
