/*
 * Marker interface with no members; a type implementing it carries nothing but the type itself.
 */
package app.navigation6;

public interface StoryNavigationMarker {
}
