/*
 * Body with a requestedUUID and separate comments and stories flags.
 */
package com.torribex.live.data.models.requests

data class AddToAlbeVikRequest(
    val requestedUUID: String,
    val comments: Boolean,
    val stories: Boolean
)
