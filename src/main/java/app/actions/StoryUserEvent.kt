/*
 * An actions event naming a story uuid and an optional user uuid.
 */
package app.actions

class StoryUserEvent(val storyUuid: String, val userUuid: String?) : ActionsEvent()
