package app.publication2

/**
 * Change payload of a publication row: the media payload state changed.
 */
data class MediaPayload(val value: Any?)
