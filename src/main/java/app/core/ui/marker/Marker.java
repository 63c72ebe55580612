/*
 * Empty marker interface that declares no methods and adds no behavior.
 */
package app.core.ui.marker;

public interface Marker {}
