/*
 * Pairs a login string with a profile UUID string; both are required and non-null.
 */
package com.torribex.live.data.models.requests

data class ProfileChangeLoginRequest(
        val login: String,
        val profileUUID: String,
)
