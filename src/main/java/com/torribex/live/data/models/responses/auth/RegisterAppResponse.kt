/*
 * Response body for app registration, carrying only the returned token string.
 */
package com.torribex.live.data.models.responses.auth

data class RegisterAppResponse(val token: String)
