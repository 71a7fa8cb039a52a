/*
 * Route to a chat, identified by a user UUID and a dialog UUID.
 */
package routes

data class Chat(
    val userUuid: String,
    val dialogUuid: String,
) : Route
