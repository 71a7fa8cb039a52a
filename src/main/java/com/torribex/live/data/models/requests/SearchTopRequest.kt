/*
 * Request holding only an optional last id and limit for top results.
 */
package com.torribex.live.data.models.requests

data class SearchTopRequest(
    val lastId: String?,
    val limit: Int?
)
