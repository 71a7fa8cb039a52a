/*
 * Declares an empty interface with no methods or constants.
 */
package app.flips;

public interface FlipsDestination {
}
