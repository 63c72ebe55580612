/*
 * Reports the upload percentage of one named file by reading the UploadState that
 * UploadFileHandler fills in while a request body streams in.
 */
package app.module.wifi.web;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.simple.wifi.transfer.WebTransferService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET /progress/{name}: {"fileName", "progress"} with the percentage of the upload of that file
 * from the service's upload state; 0 while another file (or none) is being received.
 */
public class ProgressHandler implements HttpServerRequestCallback {
    public WebTransferService service;

    public ProgressHandler(WebTransferService service) {
        this.service = service;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        UploadState state = service.uploadState;
        JSONObject json = new JSONObject();
        try {
            String name = URLDecoder.decode(request.getPath().substring("/progress/".length()), "utf-8");
            long progress = 0;
            // Only the file now being received has progress. A totalSize of 0 (no Content-Length
            // header) would divide by zero, so both cases report 0.
            if (name.equals(state.fileName) && state.totalSize > 0) {
                // 30000 of 120000 bytes gives 30000*100/120000 = 25. Math.min keeps the value at
                // or below 100.
                progress = Math.min(100, state.receivedSize * 100 / state.totalSize);
            }
            json.put("fileName", name);
            json.put("progress", progress);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
        // After a decode or JSON error the object may be empty or partial, and it is still sent.
        response.send(json);
    }
}
