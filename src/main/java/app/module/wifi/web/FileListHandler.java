/*
 * Builds the directory listing for the page. Each regular file becomes a JSON object holding its
 * name and whatever size fields the service's putFileSize adds. The array is sent as JSON text.
 */
package app.module.wifi.web;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.simple.wifi.transfer.WebTransferService;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET /files: the files of the directory as a JSON array of {"name", "size"}, the size in the
 * service's putFileSize form. Sub-folders are left out.
 */
public class FileListHandler implements HttpServerRequestCallback {
    public WebTransferService service;
    public File dir;

    public FileListHandler(WebTransferService service, File dir) {
        this.service = service;
        this.dir = dir;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        JSONArray array = new JSONArray();
        // listFiles gives null when dir is missing or cannot be read. The null check then leaves
        // the array empty, so the page gets "[]".
        File[] files = dir.listFiles();
        try {
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        JSONObject json = new JSONObject();
                        json.put("name", file.getName());
                        service.putFileSize(file, json);
                        array.put(json);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the loop, but the objects added before it are still sent.
            e.printStackTrace();
        }
        response.send("application/json;charset=utf-8", array.toString());
    }
}
