package routes

/**
 * Where a push notification leads when it is opened. Sealed, so GeneralActivity's when over the
 * routes covers every kind.
 */
sealed interface Route
