/*
 * Serves the transfer page's static assets. The request path is appended to "wifi", so
 * "/css/main.css" opens assets/wifi/css/main.css.
 */
package app.module.wifi.web;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.simple.wifi.transfer.WebTransferService;

import java.io.IOException;
import java.io.InputStream;

/**
 * GET /images/..., /scripts/..., /css/...: the page's files under assets/wifi, typed by the
 * service's getMimeType. A missing asset gives 404.
 */
public class StaticFileHandler implements HttpServerRequestCallback {
    public WebTransferService service;

    public StaticFileHandler(WebTransferService service) {
        this.service = service;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        String path = request.getPath();
        try {
            // open throws IOException for an asset that does not exist, which takes the 404
            // branch.
            InputStream in = service.getAssets().open("wifi" + path);
            response.setContentType(service.getMimeType(path));
            // The length sent is whatever available() reports for the opened asset stream.
            response.sendStream(in, in.available());
        } catch (IOException e) {
            response.code(404).end();
        }
    }
}
