/*
 * Empty marker interface; it declares no members.
 */
package app.feed.stories;

public interface NavAction {
}
