/*
 * Request for a required tag, with an optional last id and limit.
 */
package com.torribex.live.data.models.requests

data class SearchByTagRequest(
    val tag: String,
    val lastId: String?,
    val limit: Int?
)
