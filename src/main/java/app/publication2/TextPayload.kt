package app.publication2

/**
 * Change payload of a publication row: the text changed.
 */
data class TextPayload(val value: String)
