package app.publication2

/**
 * Change payload of a publication row: the comment count changed.
 */
data class CommentsCountPayload(val value: Int)
