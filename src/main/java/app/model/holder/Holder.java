/*
 * Declares an empty generic class, typed by D, with no fields or methods.
 */
package app.model.holder;

public class Holder<D> {
}
