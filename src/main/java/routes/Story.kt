/*
 * Route to one story, identified by user and story UUIDs.
 */
package routes

data class Story(
    val userUuid: String,
    val storyUuid: String,
) : Route
