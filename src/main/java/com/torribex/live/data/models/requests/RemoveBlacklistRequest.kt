/*
 * Request body listing the uuids to remove from the blacklist.
 */
package com.torribex.live.data.models.requests

data class RemoveBlacklistRequest(
    val uuids: List<String>
)
