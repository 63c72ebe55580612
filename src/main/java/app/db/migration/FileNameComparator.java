package app.db.migration;

import java.util.Comparator;

/**
 * Orders migration scripts by the version number their names start with ("2_add.sql" before
 * "10_drop.sql"); names without a number go last, by name.
 */
public class FileNameComparator implements Comparator<String> {

    /**
     * The leading digits of the name, or -1 when it has none.
     */
    public static int versionOf(String name) {
        int end = 0;
        while (end < name.length() && Character.isDigit(name.charAt(end))) {
            end++;
        }
        // A digit run too long for an int makes parseInt throw NumberFormatException.
        return end == 0 ? -1 : Integer.parseInt(name.substring(0, end));
    }

    @Override
    public int compare(String a, String b) {
        int va = versionOf(a);
        int vb = versionOf(b);
        if (va != vb) {
            if (va < 0 || vb < 0) {
                // A name without a number sorts after any numbered one: "a.sql" follows "3_x.sql".
                return va < 0 ? 1 : -1;
            }
            return Integer.compare(va, vb);
        }
        // Equal versions, or two names without one, fall back to plain string order.
        return a.compareTo(b);
    }
}
