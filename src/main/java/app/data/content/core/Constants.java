package app.data.content.core;

import java.util.regex.Pattern;

/**
 * Final, so it cannot be subclassed; it holds only static constants.
 */
public final class Constants {

    /**
     * What Pair leaves out of String keys before it compares them.
     */
    public static final Pattern STRIP_PATTERN = Pattern.compile("\\s+");
}
