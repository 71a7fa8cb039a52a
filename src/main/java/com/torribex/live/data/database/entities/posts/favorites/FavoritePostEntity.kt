/*
 * Defines an immutable post record whose properties all override BasePostEntity, so code typed
 * against that interface can read it like any other post; the data class supplies equality,
 * hashing and copy from every constructor field.
 */
package com.torribex.live.data.database.entities.posts.favorites

import com.torribex.live.data.database.entities.posts.BasePostEntity

data class FavoritePostEntity(
    override val uuid: String,
    override val userUUID: String,
    override val timestamp: Long,
    override val text: String,
    override val tags: String?,
    override val login: String,
    override val userAvatar: String?,
    override val likes: Int,
    override val comments: Int,
    override val isStorySeen: Int,
    override val isLiked: Boolean,
    override val commentsPreview: String?,
    override val likesPreview: String?,
    override val isHideComments: Boolean,
    override val shareCount: Int,
    override val pinned: Boolean,
    override val isApply: Boolean,
    override val type: String,
    override val viewsCount: Int,
    override val isSubscribed: Boolean
) : BasePostEntity {
    /**
     * TABLE_NAME is a compile-time constant, so it can be used inside annotation arguments as well
     * as in query strings.
     */
    companion object {
        const val TABLE_NAME = "favorite_posts"
    }
}
