/*
 * Wraps one post UUID string in a read-only value object.
 */
package com.torribex.live.data.models.requests

data class LikeRequest(val postUUID: String)
