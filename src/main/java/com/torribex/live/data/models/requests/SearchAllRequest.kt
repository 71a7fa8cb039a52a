/*
 * Search request with optional text, limit and separate profile and post last ids.
 */
package com.torribex.live.data.models.requests

data class SearchAllRequest(
    val searchString: String?,
    val limit: Int?,
    val profileLastId: String?,
    val postsLastId: String?
)
