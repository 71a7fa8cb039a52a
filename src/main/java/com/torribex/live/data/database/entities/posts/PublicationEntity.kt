/*
 * Defines the Room table row for a publication, keyed by its uuid. Most columns override
 * properties of IPagingId and BasePostEntity, so a stored row can be passed to code written
 * against those interfaces. isSeen, isFavorite and textSettings are stored only on this class.
 */
package com.torribex.live.data.database.entities.posts

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torribex.live.data.models.responses.IPagingId

/**
 * The table name comes from the companion constant, so queries can reuse the same string.
 */
@Entity(tableName = PublicationEntity.TABLE_NAME)
data class PublicationEntity(
    @PrimaryKey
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
    override val isSubscribed: Boolean,
    val isSeen: Boolean,
    val isFavorite: Boolean,
    val textSettings: String?
) : IPagingId, BasePostEntity {
    companion object {
        const val TABLE_NAME = "publications"
    }

    /**
     * Returns uuid, so the paging id always equals the primary key.
     */
    override val id: String
        get() = uuid
}
