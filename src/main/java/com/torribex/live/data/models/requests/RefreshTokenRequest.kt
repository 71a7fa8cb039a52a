/*
 * Request body holding a single refresh token string and nothing else.
 */
package com.torribex.live.data.models.requests

data class RefreshTokenRequest(
    val refreshToken: String
)
