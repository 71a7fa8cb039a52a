/*
 * Holds session credentials and reports logged in only when all three are non-blank.
 */
package com.torribex.live.domain.models

data class SessionInfo(val uuid: String, val accessToken: String, val refreshToken: String) {
    val isLoggedIn: Boolean
        get() = !uuid.isBlank() && !accessToken.isBlank() && !refreshToken.isBlank()
}
