package app.publication2

/**
 * Change payload of a publication row: the tags changed.
 */
data class TagsPayload(val value: List<String>)
