/*
 * Route to one post's comments, keyed only by the post UUID.
 */
package routes

data class Comments(
    val postUuid: String,
) : Route
