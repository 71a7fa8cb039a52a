/*
 * Holds a user's uuid, login, optional token, blocked and verified flags, and tags.
 */
package app.user

class UserSession(
    val userUUID: String,
    val login: String,
    val token: String?,
    val isBlocked: Boolean,
    val isVerified: Boolean,
    val tags: ArrayList<*>?,
)
