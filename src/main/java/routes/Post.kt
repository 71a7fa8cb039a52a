/*
 * Route to a single post, identified by user and post UUIDs.
 */
package routes

data class Post(
    val userUuid: String,
    val postUuid: String,
) : Route
