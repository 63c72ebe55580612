/*
 * A started Android service serves the files of a chosen directory over HTTP on the local network.
 * A START intent registers routes on one AsyncHttpServer for static assets, the index page, file
 * listing, download, upload, delete and progress, then has the AsyncServer listen on the requested
 * port using the router's listen callback. A STOP intent calls stopSelf, and onDestroy stops the
 * router and then the socket server. Route handlers receive this service, whose public helpers
 * give a MIME type per extension, the bundled index page, a document-extension check and a
 * formatted file size.
 */
package com.simple.wifi.transfer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.module.wifi.web.DownloadHandler;
import app.module.wifi.web.FileListHandler;
import app.module.wifi.web.UploadState;
import app.module.wifi.web.IndexHandler;
import app.module.wifi.web.ProgressHandler;
import app.module.wifi.web.StaticFileHandler;
import app.module.wifi.web.UploadFileHandler;
import app.module.wifi.web.DeleteFileHandler;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.server.AsyncHttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class WebTransferService extends Service {
    public static final int defaultCode = 0;
    public UploadState uploadState;
    public AsyncHttpServer router;
    public AsyncServer asyncServer;

    /**
     * Each service instance builds its own router and socket server, so they exist before any
     * intent arrives.
     */
    public WebTransferService() {
        this.uploadState = new UploadState();
        this.router = new AsyncHttpServer();
        this.asyncServer = new AsyncServer();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (router != null) {
            router.stop();
        }
        if (asyncServer != null) {
            // Does nothing when never started or already shut down. Otherwise it waits for the
            // shutdown task unless called on the server's own thread, and leaves the server empty
            // for a later start.
            asyncServer.stop();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.example.wifitransfer.action.START_WEB_SERVICE".equals(action)) {
                // Port 12345 is used when the intent has no "port" extra.
                final int port = intent.getIntExtra("port", 12345);
                final String dirPath = intent.getStringExtra("dir");
                this.router.addAction("GET", "/images/.*", new StaticFileHandler(this));
                this.router.addAction("GET", "/scripts/.*", new StaticFileHandler(this));
                this.router.addAction("GET", "/css/.*", new StaticFileHandler(this));

                // The "dir" extra must be present, because a File cannot be built from a null
                // path.
                final File dir = new File(dirPath);
                this.router.addAction("GET", "/", new IndexHandler(this, dir));
                this.router.addAction("GET", "/files", new FileListHandler(this, dir));
                // "/files" and "/files/.*" are separate patterns, so POST uploads to the
                // collection while POST on a file path deletes it.
                this.router.addAction("POST", "/files/.*", new DeleteFileHandler(this, dir));
                this.router.addAction("GET", "/files/.*", new DownloadHandler(this, dir));
                this.router.addAction("POST", "/files", new UploadFileHandler(this, dir));
                this.router.addAction("GET", "/progress/.*", new ProgressHandler(this));
                this.asyncServer.listen(null, port, this.router.getListenCallback());
            }
            else if ("com.example.wifitransfer.action.STOP_WEB_SERVICE".equals(action)) {
                this.stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The match is case-sensitive and checks suffixes in order, so "a.JS" gets the empty string;
     * any extension not listed also returns "".
     */
    public String getMimeType(final String path) {
        if (path.endsWith(".css")) {
            return "text/css;charset=utf-8";
        }
        if (path.endsWith(".js")) {
            return "application/javascript";
        }
        if (path.endsWith(".swf")) {
            return "application/x-shockwave-flash";
        }
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (path.endsWith(".woff")) {
            return "application/x-font-woff";
        }
        if (path.endsWith(".ttf")) {
            return "application/x-font-truetype";
        }
        if (path.endsWith(".svg")) {
            return "image/svg+xml";
        }
        if (path.endsWith(".eot")) {
            return "image/vnd.ms-fontobject";
        }
        if (path.endsWith(".mp3")) {
            return "audio/mp3";
        }
        if (path.endsWith(".mp4")) {
            return "video/mpeg4";
        }
        return "";
    }

    /**
     * Reads the bundled asset in 8 KB chunks until read returns -1 and decodes the bytes as UTF-8;
     * a read error is printed and rethrown, and a close error is only printed.
     */
    public final String readIndexHtml() throws IOException {
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(getAssets().open("wifi/index.html"));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 8];
            int readLen;
            while ((readLen = in.read(buffer)) > 0) {
                baos.write(buffer, 0, readLen);
            }
            return new String(baos.toByteArray(), "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final boolean isDocumentFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // Trimmed and lower-cased first, so " Book.PDF " counts; null or empty input returns
        // false.
        fileName = fileName.trim().toLowerCase();
        return fileName.endsWith(".epub") || fileName.endsWith(".pdf") || fileName.endsWith(".mdx") || fileName.endsWith(".css");
    }

    public final void putFileSize(File file, JSONObject json) throws JSONException {
        long size = file.length();
        DecimalFormat df = new DecimalFormat("0.00");
        String sizeString;
        // Over 1 MiB gives MB, up to 1024 bytes gives B, and anything between gives KB with two
        // decimals; for example, 1536 becomes "1.50KB" and exactly 1048576 becomes "1024.00KB".
        if (size > 1024L*1024L) {
            sizeString = df.format(size * 1.0f/1024/1024) + "MB";
        }
        else if (size <= 1024) {
            sizeString = size + "B";
        }
        else {
            sizeString = df.format(size * 1.0f/1024) + "KB";
        }
        json.put("size", sizeString);
    }
}
