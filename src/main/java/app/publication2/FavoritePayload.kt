package app.publication2

/**
 * Change payload of a publication row: the favorite state changed.
 */
data class FavoritePayload(val value: Boolean)
