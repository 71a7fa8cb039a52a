package app.publication2

/**
 * Change payload of a publication row: the like state changed.
 */
data class LikePayload(val value: Boolean)
