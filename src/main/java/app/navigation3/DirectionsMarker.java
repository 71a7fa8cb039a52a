/*
 * Declares an empty interface that carries no methods or constants.
 */
package app.navigation3;

public interface DirectionsMarker {}
