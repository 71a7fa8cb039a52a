package app.comments5

/**
 * Change payload of a comment row whose like state changed; liked holds the new state. kind tells
 * which flag the payload came from.
 */
class LikeStatusPayload(val kind: Int, val liked: Any?)
