package app.db.migration;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Byte reader for SqliteHelper.executeSqlStream: {current} is the byte last read (or peeked when
 * {peeked} is set).
 */
public class SqlStreamReader {
    public final BufferedInputStream input;
    public boolean peeked;
    public int current;

    public SqlStreamReader(BufferedInputStream input) {
        this.input = input;
    }

    /**
     * True when the byte just read and the ones after it spell {text}; those after it are then
     * consumed, otherwise nothing is.
     */
    public boolean matches(String text) throws IOException {
        // Only the first character is checked against current; the rest are read from the stream.
        if (current != text.charAt(0)) {
            return false;
        }
        // A read limit of text.length() covers the length-1 bytes read ahead, so reset still
        // returns to the mark.
        input.mark(text.length());
        for (int i = 1; i < text.length(); i++) {
            if (input.read() != text.charAt(i)) {
                input.reset();
                return false;
            }
        }
        return true;
    }
}
