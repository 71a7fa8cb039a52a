/*
 * An empty interface that declares no members.
 */
package app.story;

public interface StoryDirections {}
