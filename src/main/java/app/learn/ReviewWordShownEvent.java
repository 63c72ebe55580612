/*
 * Marker type with no fields or methods; an instance carries meaning only through its class.
 */
package app.learn;

public class ReviewWordShownEvent {
}
