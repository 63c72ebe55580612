package app.io.buffer;

import android.util.Base64;

/**
 * Base64 text of a byte buffer, on one line.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        // NO_WRAP leaves out the line breaks that DEFAULT inserts every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
