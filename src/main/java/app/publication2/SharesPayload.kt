package app.publication2

/**
 * Change payload of a publication row: the share count changed.
 */
data class SharesPayload(val value: Int)
