/*
 * Declares a single size method for types that report how many items they hold.
 */
package app.model.holder;

public interface Countable {
    int size();
}
