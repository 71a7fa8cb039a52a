/*
 * Carries the access and refresh token pair returned on refresh.
 */
package com.torribex.live.data.models.responses

data class RefreshTokenResponse(
    val accessToken: String,
    val refreshToken: String
)
