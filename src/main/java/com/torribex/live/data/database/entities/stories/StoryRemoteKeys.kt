package com.torribex.live.data.database.entities.stories

import app.paging3.RemoteKeys

data class StoryRemoteKeys(
    val evvoDorUuid: String,
    val offset: Int,
    val lastId: String?,
    val type: String,
) : RemoteKeys {

    override val id: String
        get() = evvoDorUuid

    /**
     * Never null here despite the Int? type: offset is returned as is.
     */
    override val nextKeyOffset: Int?
        get() = offset
}
