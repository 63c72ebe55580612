/*
 * Abstract base holding a growable byte array with an offset and count, plus block, alignment,
 * capacity and size limits fixed at construction, and a helper that turns UTF-8 bytes into a
 * String.
 */
package app.io.buffer;

import java.io.UnsupportedEncodingException;

public abstract class StreamBuffer {

    /**
     * Null gives null; UTF-8 is always available in Java, so the exception branch is not expected
     * to run.
     */
    public static String decodeUtf8(byte[] buf) {
        if (buf == null) {
            return null;
        }
        String data = null;
        try {
            data = new String(buf, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("UTF-8: " + e);
        }
        return data;
    }
    public final int blockSize;
    public final int alignment;
    public final int capacity;
    public final int maxSize;

    public byte[] buffer;
    public int offset;
    public int count;
    public int chunkSize;
    public int totalSize;
    public boolean finished;

    public void ensureCapacity(int size) {
        byte[] buf = this.buffer;
        // Grows the array so it holds at least size bytes past offset, keeping offset, count and
        // the existing bytes; with length 8192, offset 100 and size 9000 it grows to max(16384,
        // 9100) = 16384.
        if (buf == null || buf.length < size + offset) {
            if (buf == null) {
                // The first allocation is at least 8192 bytes and resets offset and count to 0.
                this.buffer = new byte[Math.max(8192, size)];
                this.offset = 0;
                this.count = 0;
                return;
            }
            byte[] chunk = new byte[Math.max(buf.length * 2, size + offset)];
            System.arraycopy(buf, 0, chunk, 0, buf.length);
            this.buffer = chunk;
        }
    }

    public StreamBuffer(int blockSize2, int alignment2, int capacity2, int maxSize2) {
        this.blockSize = blockSize2;
        this.alignment = alignment2;
        int capacity3 = 0;
        // Capacity stays 0 unless both capacity and maxSize are positive; for example, 1000 with
        // alignment 64 becomes 960.
        if (capacity2 > 0 && maxSize2 > 0) {
            // round the capacity down to a multiple of the alignment
            capacity3 = (capacity2 / alignment2) * alignment2;
        }
        this.capacity = capacity3;
        this.maxSize = maxSize2;
    }
}
