/*
 * Body carrying a list of UUIDs for one blacklist request.
 */
package com.torribex.live.data.models.requests

data class AddToBlackListRequest(
    val uuids: List<String>
)
