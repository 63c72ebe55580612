/*
 * Drives the main page's share action under Robolectric, starts WebTransferService with the intent
 * that action queued, and then talks to the service's HTTP server over loopback with real
 * HttpURLConnection requests while checking the share dialog. openShareEntry fakes a connected
 * Wi-Fi whose address is loopback, then reads the address the dialog shows into base, and every
 * request goes through open and call against that address. The "dir" extra of the started intent
 * is the directory whose files the tests plant, upload and expect. call stores each response
 * status in code, so a test reads code right after the call it checks.
 */
package com.simple.wifi.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.wifi.ui.ViewIds;

import com.simple.learn.vocabulary.MainPageActivity;
import com.simple.learn.vocabulary.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The share entry of the main page: the transfer service on loopback and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class WifiTransferTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<WebTransferService> service;
    private Dialog dialog;
    private File dir;
    private String base;
    /**
     * Status of the most recent call; each call overwrites it.
     */
    private int code;

    @Before
    public void openShareEntry() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Wi-Fi is marked connected before the activity is built, so the dialog opens in its
        // connected state with the address visible.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(NetworkInfo.State.CONNECTED));
        MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        activity.findViewById(R.id.view_open_setting_panel).performClick();
        activity.findViewById(R.id.view_share).performClick();
        // Robolectric only records a started service; its intent is taken here and used to build
        // and start the service by hand.
        Intent start = shadowOf(app).getNextStartedService();
        dir = new File(start.getStringExtra("dir"));
        // Flags 0 and start id 1; cancelStopsService later delivers start id 2.
        service = Robolectric.buildService(WebTransferService.class, start).create().startCommand(0, 1);
        dialog = ShadowDialog.getLatestDialog();
        base = text(ViewIds.shared_wifi_address);
    }

    @After
    public void stopService() {
        service.destroy();
    }

    @Test
    public void dialogShowsAddressOfThePage() throws Exception {
        // The test expects the server on port 12121.
        assertEquals("http://127.0.0.1:12121", base);
        assertEquals(app.getString(R.string.dict_files_dir), text(ViewIds.popup_menu_title));
        assertTrue(call("GET", "/", null).contains("/files"));
    }

    @Test
    public void uploadReportsProgressThenListsFile() throws Exception {
        byte[] body = form("big.mdx", 100000);
        HttpURLConnection upload = open("POST", "/files");
        // Fixed-length streaming sends the body as it is written instead of buffering all of it
        // until the response is asked for, so the server sees the first half while the test polls.
        upload.setFixedLengthStreamingMode(body.length);
        OutputStream out = upload.getOutputStream();
        out.write(body, 0, 50000);
        out.flush();
        String progress = "";
        // Polls at most 100 times, 20 ms apart (about 2 s), until the reported progress starts
        // with a non-zero digit.
        for (int i = 0; i < 100 && !progress.matches(".*\"progress\":[1-9].*"); i++) {
            Thread.sleep(20);
            progress = call("GET", "/progress/big.mdx", null);
        }
        // With half of the bytes sent, progress must be 1 to 99; the closing brace right after at
        // most two digits rules out 100.
        assertTrue(progress, progress.matches(".*\"progress\":[1-9][0-9]?}"));
        out.write(body, 50000, body.length - 50000);
        assertEquals(200, upload.getResponseCode());
        // The saved file holds exactly the 100000 content bytes, without the part headers or
        // closing boundary.
        assertEquals(100000, new File(dir, "big.mdx").length());
        assertTrue(call("GET", "/progress/big.mdx", null).contains("\"progress\":100"));
        // 100000 / 1024 = 97.656..., listed as 97.66KB.
        assertTrue(call("GET", "/files", null).contains("{\"name\":\"big.mdx\",\"size\":\"97.66KB\"}"));
    }

    @Test
    public void refusesOtherFileTypes() throws Exception {
        // Only the status matters here; call leaves it in code.
        call("POST", "/files", form("tool.exe", 10));
        assertEquals(400, code);
        assertFalse(new File(dir, "tool.exe").exists());
    }

    @Test
    public void downloadsFile() throws Exception {
        // The name holds a space, which the request sends as %20.
        write("a b.mdx", "dictionary");
        assertEquals("dictionary", call("GET", "/files/a%20b.mdx", null));
        call("GET", "/files/none.mdx", null);
        assertEquals(404, code);
    }

    @Test
    public void deletesFile() throws Exception {
        write("old.mdx", "x");
        assertEquals("ok", call("POST", "/files/old.mdx", null));
        assertFalse(new File(dir, "old.mdx").exists());
        assertFalse(call("GET", "/files", null).contains("old.mdx"));
    }

    @Test
    public void dialogFollowsWifiState() {
        broadcast(NetworkInfo.State.DISCONNECTED);
        assertEquals(app.getString(R.string.wlan_disabled), text(ViewIds.popup_menu_title));
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.shared_wifi_settings).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(ViewIds.shared_wifi_address).getVisibility());
        broadcast(NetworkInfo.State.CONNECTED);
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.shared_wifi_address).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(ViewIds.shared_wifi_settings).getVisibility());
    }

    @Test
    public void cancelStopsService() throws Exception {
        // Cancel queues another start of the service; it is delivered by hand with start id 2,
        // after which the service must have stopped itself.
        dialog.findViewById(ViewIds.shared_wifi_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Once the service is destroyed nothing listens on the port, so the connection is refused.
        try {
            call("GET", "/files", null);
            fail();
        } catch (ConnectException expected) {
        }
    }

    private static NetworkInfo wifi(NetworkInfo.State state) {
        // Arguments: no detailed state, Wi-Fi type, subtype 0, available, and the given state.
        return ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }

    private void broadcast(NetworkInfo.State state) {
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi(state)));
        // Runs the main looper so receivers handle the broadcast before the test checks the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void write(String name, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes("utf-8"));
        }
    }

    /** A multipart form with one file part of the given size. */
    private static byte[] form(String name, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The boundary xx matches the one open puts in every request's Content-Type.
        out.write(("--xx\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
        out.write(new byte[size]);
        out.write("\r\n--xx--\r\n".getBytes("utf-8"));
        return out.toByteArray();
    }

    private HttpURLConnection open(String method, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod(method);
        // A server that never answers fails the test after 20 s instead of hanging it.
        connection.setReadTimeout(20000);
        // a POST always sends its length (0 without a form), as browsers do
        connection.setDoOutput(method.equals("POST"));
        // Set on every request, GETs included.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
        return connection;
    }

    private String call(String method, String path, byte[] body) throws IOException {
        HttpURLConnection connection = open(method, path);
        if (connection.getDoOutput()) {
            // A POST with no form still writes zero bytes, so it carries a Content-Length of 0.
            connection.getOutputStream().write(body != null ? body : new byte[0]);
        }
        code = connection.getResponseCode();
        // For statuses of 400 and up, getInputStream throws, so the body is read from the error
        // stream, which may be null; the loop then reads nothing and returns "".
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops at end of stream, where read returns -1.
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("utf-8");
    }
}
