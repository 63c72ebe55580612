package app.numeral;

/**
 * Mutable holder for an {@code int} value.
 */
public class IntHolder {

    /**
     * Read and written directly; nothing synchronizes access to it.
     */
    public int value;
}
