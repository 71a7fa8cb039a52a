/*
 * Holds the user uuid and the access and refresh tokens returned by a login.
 */
package com.torribex.live.data.models.responses

data class LoginData (
    val uuid: String,
    val accessToken: String,
    val refreshToken: String,
)
