package com.torribex.live.data.models.requests

/**
 * Names the user whose subscription state is read again from the server.
 */
data class SyncUserRequest(
    val requestedUUID: String
)
