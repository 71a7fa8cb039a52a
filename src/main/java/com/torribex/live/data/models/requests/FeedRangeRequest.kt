/*
 * Pairs a post UUID string with an Int limit, with no range checks.
 */
package com.torribex.live.data.models.requests

data class FeedRangeRequest(val postUUID: String, val limit: Int)
