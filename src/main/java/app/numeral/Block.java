/*
 * Mutable record of a long value range plus counters and byte arrays.
 */
package app.numeral;

public class Block {

    public long minValue, maxValue, position, count, limit;

    public byte[] keyBytes, valueBytes;

    public Block(long minValue, long maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
