package app.publication2

/**
 * Change payload of a publication row: comments were hidden or shown.
 */
data class CommentsHiddenPayload(val value: Boolean)
