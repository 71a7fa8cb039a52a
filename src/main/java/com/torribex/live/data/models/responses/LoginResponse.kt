/*
 * Wraps a login reply: a status code, an error string and the LoginData payload.
 */
package com.torribex.live.data.models.responses

data class LoginResponse(
    val status: Int,
    val error: String,
    val data: LoginData
)
