package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    /**
     * Asks the media scanner to add the saved file to the gallery.
     */
    public static void notifyGallery(Context context, String path) {
        // A null mime type lets the scanner go by the file extension; no completion callback is
        // given.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
