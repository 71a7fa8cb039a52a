/*
 * Declares an empty interface with no methods, constants or state.
 */
package app.navigation;

public interface NavigationTarget {
}
