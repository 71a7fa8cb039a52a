/*
 * Search request with optional query text, last id and result limit.
 */
package com.torribex.live.data.models.requests

data class SearchRequest(
    val searchString: String?,
    val lastId: String?,
    val limit: Int?
)
