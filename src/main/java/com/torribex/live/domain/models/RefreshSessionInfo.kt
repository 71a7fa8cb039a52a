/*
 * Carries an access and refresh token pair without a session uuid.
 */
package com.torribex.live.domain.models

data class RefreshSessionInfo(val accessToken: String, val refreshToken: String)
