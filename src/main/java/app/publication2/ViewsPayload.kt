package app.publication2

/**
 * Change payload of a publication row: the views count changed.
 */
data class ViewsPayload(val value: Int)
