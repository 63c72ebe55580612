/*
 * Sends one file of the shared directory for download. The name after "/files/" is URL-decoded and
 * resolved under dir. The file then goes out with a Content-Disposition header that makes the
 * browser save it rather than show it.
 */
package app.module.wifi.web;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.simple.wifi.transfer.WebTransferService;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * GET /files/{name}: sends that file of the directory as an attachment, or 404 when it is not
 * there.
 */
public class DownloadHandler implements HttpServerRequestCallback {
    public WebTransferService service;
    public File dir;

    public DownloadHandler(WebTransferService service, File dir) {
        this.service = service;
        this.dir = dir;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        try {
            // "/files/a%20b.txt" gives the name "a b.txt".
            String name = URLDecoder.decode(request.getPath().substring("/files/".length()), "utf-8");
            File file = new File(dir, name);
            if (!file.isFile()) {
                response.code(404).end();
                return;
            }
            // The decoded name is encoded again for the header so that non-ASCII names survive.
            // URLEncoder turns spaces into '+'.
            response.getHeaders().add("Content-Disposition", "attachment;filename=" + URLEncoder.encode(name, "utf-8"));
            response.sendFile(file);
        } catch (UnsupportedEncodingException e) {
            response.code(404).end();
        }
    }
}
