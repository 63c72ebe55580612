/*
 * Holds mutable rectangle bounds as four long coordinates.
 */
package app.numeral;

public class Quad {

    public long minX, maxX, minY, maxY;

    /**
     * Stores corners as passed, with x1 and y1 taken as minimums.
     */
    public Quad(long x1, long y1, long x2, long y2) {
        this.minX = x1;
        this.minY = y1;
        this.maxX = x2;
        this.maxY = y2;
    }
}
