/*
 * Wraps one requested UUID string in a data class with value-based equality.
 */
package com.torribex.live.data.models.requests

data class ProfileRequest(
        val requestedUUID: String
)
