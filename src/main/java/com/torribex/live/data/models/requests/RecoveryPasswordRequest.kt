/*
 * Request body pairing an email address with a password for recovery.
 */
package com.torribex.live.data.models.requests

data class RecoveryPasswordRequest(
    val email: String,
    val password: String
)
