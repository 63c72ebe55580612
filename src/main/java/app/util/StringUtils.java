/*
 * Small string helpers; newBuilder and appendToString only delegate to builder and the
 * three-argument concat, so each pair gives the same result.
 */
package app.util;

/**
 * String building helpers.
 */
public final class StringUtils {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return builder(start);
    }

    /**
     * A null on either side becomes the text "null", so concat(null, 1) gives "null1".
     */
    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /**
     * Appends to the caller's builder, which keeps the added text afterwards.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendToString(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }
}
