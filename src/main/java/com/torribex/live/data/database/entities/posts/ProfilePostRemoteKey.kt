/*
 * Room row storing the paging offset for one post, keyed by postUuid with the owning userUuid
 * alongside; nextKeyOffset passes the offset through unchanged, null included.
 */
package com.torribex.live.data.database.entities.posts

import androidx.room.Entity
import androidx.room.PrimaryKey
import paging.OffsetRemoteKey

@Entity(ProfilePostRemoteKey.TABLE_NAME)
data class ProfilePostRemoteKey(
    @PrimaryKey
    val postUuid: String,
    val offset: Int?,
    val userUuid: String
): OffsetRemoteKey {

    companion object {
        const val TABLE_NAME = "profile_post_remote_key"
    }

    override val nextKeyOffset: Int?
        get() = offset

    val id: String
        get() = postUuid
}
