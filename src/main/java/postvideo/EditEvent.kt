package postvideo

/**
 * An edit of the video post: [ContentDescriptionEditEvent] or [VideoPathEditEvent].
 */
interface EditEvent
