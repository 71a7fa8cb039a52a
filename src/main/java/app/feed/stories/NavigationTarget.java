/*
 * Marker interface with no members, so implementing it adds no methods.
 */
package app.feed.stories;

public interface NavigationTarget {
}
