package app.module.wifi.web;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.simple.wifi.transfer.WebTransferService;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * POST /files/{name}: the page's delete of that file (a page posts rather than sends DELETE).
 * Answers "ok", or 404 when there was no such file.
 */
public class DeleteFileHandler implements HttpServerRequestCallback {
    public WebTransferService service;
    public File dir;

    public DeleteFileHandler(WebTransferService service, File dir) {
        this.service = service;
        this.dir = dir;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        try {
            // Everything after /files/ is URL-decoded. URLDecoder also turns '+' into a space, so
            // "a+b.txt" is looked up as "a b.txt".
            String name = URLDecoder.decode(request.getPath().substring("/files/".length()), "utf-8");
            File file = new File(dir, name);
            // A directory, a missing file or a failed delete all fall through to 404.
            if (file.isFile() && file.delete()) {
                response.send("ok");
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached on every path except a successful delete.
        response.code(404).end();
    }
}
