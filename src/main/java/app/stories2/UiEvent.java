/*
 * Marker interface with no members that groups the event types.
 */
package app.stories2;

public interface UiEvent {
}
