/*
 * Room row storing the paging position of one post in a recommendation stream, keyed by postUuid
 * alongside its index and stream name.
 */
package com.torribex.live.data.database.entities.posts

import androidx.room.Entity
import androidx.room.PrimaryKey
import paging.OffsetRemoteKey

@Entity(PostRecommendationRemoteKey.TABLE_NAME)
data class PostRecommendationRemoteKey(
    @PrimaryKey
    val postUuid: String,
    val index: Int,
    val stream: String,
    val offset: Int?
): OffsetRemoteKey {
    companion object {
        const val TABLE_NAME = "remote_keys_recommendations_posts"
    }

    /**
     * The stored offset becomes the next paging offset unchanged, so a null offset means no next
     * key.
     */
    override val nextKeyOffset: Int?
        get() = offset

    val id: String
        get() = postUuid
}
