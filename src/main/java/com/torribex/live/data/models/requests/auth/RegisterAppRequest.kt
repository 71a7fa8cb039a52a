/*
 * Carries three required, non-nullable strings: id, os and name.
 */
package com.torribex.live.data.models.requests.auth

data class RegisterAppRequest(
    val id: String,
    val os: String,
    val name: String
)
