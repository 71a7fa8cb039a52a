/*
 * Room row holding paging state for one post, keyed by postUuid and tagged with a type string.
 */
package com.torribex.live.data.database.entities.posts

import androidx.room.Entity
import androidx.room.PrimaryKey
import paging.StringRemoteKey

@Entity(PostRemoteKeys.TABLE_NAME)
data class PostRemoteKeys(
    @PrimaryKey
    val postUuid: String,
    val offset: Int?,
    val pageId: String?,
    val lastId: String?,
    val type: String
): StringRemoteKey {
    companion object {
        const val TABLE_NAME = "remote_keys_posts"
    }

    /**
     * Only lastId feeds the next page key; offset and pageId do not affect it, and a null lastId
     * gives a null key.
     */
    override val nextKey: String?
        get() = lastId

    val id: String
        get() = postUuid
}
