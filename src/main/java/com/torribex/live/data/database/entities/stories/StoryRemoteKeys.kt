/*
 * Paging cursor for one story day, with the day's evvoDorUuid serving as its key id.
 */
package com.torribex.live.data.database.entities.stories

import paging.RemoteKey

data class StoryRemoteKeys(
    val evvoDorUuid: String,
    val offset: Int,
    val lastId: String?,
    val type: String,
) : RemoteKey {

    override val id: String
        get() = evvoDorUuid

    /**
     * Never null here: the stored offset is always handed back.
     */
    override val nextKeyOffset: Int?
        get() = offset
}
