package postvideo

/**
 * An event that carries the description of the video post, such as [ContentDescriptionEvent].
 */
interface DescriptionEvent
