package app.story.editor

/**
 * An event for the video cover screen: VideoCoverCloseEvent or StoryContent.
 */
interface VideoCoverEvent

object VideoCoverCloseEvent : VideoCoverEvent
