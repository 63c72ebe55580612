package app.module.wifi.web;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.simple.wifi.transfer.WebTransferService;

import java.io.File;
import java.io.IOException;

/**
 * GET /: the transfer page, wifi/index.html from the assets. The page itself asks /files for the
 * contents of the directory.
 */
public class IndexHandler implements HttpServerRequestCallback {
    public WebTransferService service;
    /**
     * Kept but not read by this handler.
     */
    public File dir;

    public IndexHandler(WebTransferService service, File dir) {
        this.service = service;
        this.dir = dir;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        try {
            // The page is read from assets on every request, so nothing is cached here.
            response.send("text/html;charset=utf-8", service.readIndexHtml());
        } catch (IOException e) {
            // A failed asset read answers 404, not 500.
            response.code(404).end();
        }
    }
}
