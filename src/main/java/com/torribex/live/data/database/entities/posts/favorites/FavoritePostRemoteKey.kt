/*
 * Implements RemoteKey by exposing postUuid as id and offset as nextKeyOffset, so a null offset
 * passes through unchanged.
 */
package com.torribex.live.data.database.entities.posts.favorites

import paging.RemoteKey

data class FavoritePostRemoteKey(
    val postUuid: String,
    val offset: Int?,
    val currentIndex: Int
) : RemoteKey {
    override val id: String
        get() = postUuid

    override val nextKeyOffset: Int?
        get() = offset

    companion object {
        const val TABLE_NAME = "favorite_post_remote_key"
    }
}
