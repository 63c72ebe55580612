package app.numeral;

import app.data.content.core.Constants;

/**
 * Class that represents a pair (key, value).<br/>
 * The class overrides the {@code compareTo} method allowing to compare the keys of each pair.<br>
 *
 * @param <T1> data type for the key
 * @param <T2> data type for the value
 */
public class Pair<T1 extends Comparable<T1>, T2> implements Comparable {

    /**
     * The key in the pair.
     */
    public T1 key;
    /**
     * The value in the pair.
     */
    public T2 value;

    public Pair(T1 key, T2 value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException unless o is a Pair.
        Pair p = (Pair) o;

        // String keys ignore case and whatever STRIP_PATTERN matches, so different keys can
        // compare equal. The other key must then also be a String.
        if (key.getClass() == String.class) {
            String thisKeyWithoutSpacesLower = Constants.STRIP_PATTERN.matcher((String) key).replaceAll("").toLowerCase();
            String o1KeyWithoutSpacesLower = Constants.STRIP_PATTERN.matcher((String) p.key).replaceAll("").toLowerCase();
            return thisKeyWithoutSpacesLower.compareTo(o1KeyWithoutSpacesLower);
        }

        // Other keys use their natural order; values never take part in the comparison.
        return key.compareTo((T1) p.key);
    }

    @Override
    public String toString() {
        return this.key + "_" + this.value;
    }
}
