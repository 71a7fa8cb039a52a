package postvideo

/**
 * An event that carries the cover of the video post, such as [CoverUrlEvent].
 */
interface CoverEvent
