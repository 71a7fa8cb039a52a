/*
 * Wraps a single post UUID string in a read-only value object.
 */
package com.torribex.live.data.models.requests

data class GetPostRequest(val postUUID: String)
