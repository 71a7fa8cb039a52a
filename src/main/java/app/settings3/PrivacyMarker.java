/*
 * Marker interface with no members, usable only as a type tag.
 */
package app.settings3;

public interface PrivacyMarker {
}
