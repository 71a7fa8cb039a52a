/*
 * Immutable value pairing an Int offset with an Int limit; equals and copy compare both.
 */
package com.torribex.live.data.models.requests

data class StoriesOffsetRequest(
    val offset: Int,
    val limit: Int
)
