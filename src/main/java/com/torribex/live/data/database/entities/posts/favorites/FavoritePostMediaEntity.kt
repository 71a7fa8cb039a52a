/*
 * Describes one media item as an immutable data class implementing BasePostMediaEntity; postUuid
 * is a plain String, so any link to a post is made by value rather than by object reference.
 */
package com.torribex.live.data.database.entities.posts.favorites

import com.torribex.live.data.database.entities.posts.BasePostMediaEntity

data class FavoritePostMediaEntity(
    override val uuid: String,
    override val userUUID: String,
    override val mediaType: Int,
    override val urlPath: String?,
    override val preview: String,
    override val timestamp: Long,
    override val isSeen: Boolean,
    override val originalFilepath: String?,
    override val humanTags: String?,
    override val links: String?,
    override val postUuid: String,
    override val width: Int,
    override val height: Int,
    override val size: Long,
    override val totalDuration: Long
) : BasePostMediaEntity {
    /**
     * Being const, this name is usable in annotations and queries alike.
     */
    companion object {
        const val TABLE_NAME = "favorite_posts_media"
    }
}
