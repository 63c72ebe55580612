/*
 * Checks that ensureCapacity grows the array to cover the requested size counted from the current
 * offset: offset 100 plus 50000 needs at least 50100.
 */
package app.io.buffer;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StreamBufferTest {

    @Test
    public void ensureCapacityMakesRoomForTheRequestedSize() {
        StreamBuffer buffer = new StreamBuffer(0, 1, 0, 0) {
        };
        buffer.ensureCapacity(10000);
        assertTrue(buffer.buffer.length >= 10000);
        buffer.offset = 100;
        buffer.ensureCapacity(50000);
        assertTrue(buffer.buffer.length >= 50100);
    }
}
