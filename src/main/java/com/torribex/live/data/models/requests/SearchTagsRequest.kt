/*
 * Tag search request with an optional tag, required offset and optional limit.
 */
package com.torribex.live.data.models.requests

data class SearchTagsRequest(
    val tag: String?,
    val offset: Int,
    val limit: Int?
)
