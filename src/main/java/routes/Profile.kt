/*
 * Route to a user's profile, keyed only by that user's UUID.
 */
package routes

data class Profile(
    val userUuid: String,
) : Route
