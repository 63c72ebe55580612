/*
 * Empty marker type with no state; only its class identifies it.
 */
package app.model;

public class ReviewFinishedEvent {
}
