/*
 * Wraps a registration reply: status code, error text and login data.
 */
package com.torribex.live.data.models.responses

data class RegistrationResponse(
    val status: Int,
    val error: String,
    val data: LoginData
)
