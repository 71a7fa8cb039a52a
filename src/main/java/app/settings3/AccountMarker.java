/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package app.settings3;

public interface AccountMarker {
}
