package app.module.wifi.web;

/**
 * Upload state of the transfer service: the file being received, the length of its request and
 * how many file bytes have come in. Only the server thread writes it; ProgressHandler reports it.
 */
public class UploadState {
    /**
     * Set by the server thread only; other threads just read it.
     */
    public String fileName;
    /**
     * The whole request's length, so it includes more than the file's bytes.
     */
    public long totalSize;
    /**
     * Counts file bytes only, so it can stay below totalSize when the upload is complete.
     */
    public long receivedSize;
}
