/*
 * Streams a browser upload into the shared directory. onRequest resets the shared UploadState and
 * installs one Receiver, both as the multipart part callback and as the request's end callback.
 * Each accepted file part opens a new output file and routes its data into it, adding to
 * receivedSize. When the request ends, the Receiver closes the file and answers 400 if anything
 * failed; otherwise it marks the upload complete and answers "ok".
 */
package app.module.wifi.web;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.koushikdutta.async.http.body.Part;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.simple.wifi.transfer.WebTransferService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * POST /files: a multipart form whose file part is written into the directory under its own name,
 * counting the bytes into the service's upload state. A file that the service's
 * isDocumentFile refuses is not written, and the answer is 400; otherwise it is "ok".
 */
public class UploadFileHandler implements HttpServerRequestCallback {
    public WebTransferService service;
    public File dir;

    public UploadFileHandler(WebTransferService service, File dir) {
        this.service = service;
        this.dir = dir;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        if (!(request.getBody() instanceof MultipartFormDataBody)) {
            response.code(400).end();
            return;
        }
        String length = request.getHeaders().get("Content-Length");
        // Content-Length covers the whole multipart body, boundaries and headers included. Without
        // the header totalSize is 0, and ProgressHandler then reports 0.
        service.uploadState.totalSize = length != null ? Long.parseLong(length) : 0;
        service.uploadState.receivedSize = 0;
        Receiver receiver = new Receiver((MultipartFormDataBody) request.getBody(), response);
        receiver.body.setMultipartCallback(receiver);
        // The end callback runs once the body has been read, and it is the only place the success
        // answer is sent.
        request.setEndCallback(receiver);
    }

    /** Writes the file parts of one request and answers when the request ends. */
    class Receiver implements MultipartFormDataBody.MultipartCallback, DataCallback, CompletedCallback {
        final MultipartFormDataBody body;
        final AsyncHttpServerResponse response;
        OutputStream out;
        /**
         * Set by any refused part, failed open or failed write. It never resets, so the request
         * ends with 400 even though later parts are still handled.
         */
        boolean failed;

        Receiver(MultipartFormDataBody body, AsyncHttpServerResponse response) {
            this.body = body;
            this.response = response;
        }

        @Override
        public void onPart(Part part) {
            // Other fields are kept by the body; a file part left without a callback is dropped.
            if (!part.isFile()) {
                return;
            }
            // getName keeps only the last path segment of the client's filename, so
            // "dir/notes.txt" is written as notes.txt directly under dir.
            String name = new File(part.getFilename()).getName();
            if (!service.isDocumentFile(name)) {
                failed = true;
                return;
            }
            try {
                // Closes the stream of an earlier file part in the same request before the next
                // part replaces it.
                close();
                out = new BufferedOutputStream(new FileOutputStream(new File(dir, name)));
                service.uploadState.fileName = name;
                // Only after this do the part's data bytes reach onDataAvailable.
                body.setDataCallback(this);
            } catch (IOException e) {
                failed = true;
            }
        }

        @Override
        public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
            // Counted before the write, so receivedSize grows even when the write fails.
            service.uploadState.receivedSize += bb.remaining();
            try {
                out.write(bb.getAllByteArray());
            } catch (IOException e) {
                failed = true;
            }
        }

        @Override
        public void onCompleted(Exception ex) {
            try {
                close();
            } catch (IOException e) {
                failed = true;
            }
            if (failed || ex != null) {
                response.code(400).end();
                return;
            }
            // Makes ProgressHandler report 100, because the file byte count stays below the full
            // request length.
            service.uploadState.receivedSize = service.uploadState.totalSize;
            response.send("ok");
        }

        void close() throws IOException {
            if (out != null) {
                out.close();
                out = null;
            }
        }
    }
}
