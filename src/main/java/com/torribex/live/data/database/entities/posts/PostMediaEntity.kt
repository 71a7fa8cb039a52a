/*
 * Room table of media items attached to publications, one row per item keyed by its own uuid and
 * linked to its parent PublicationEntity through postUuid; PostWithMedia gathers these rows under
 * their post.
 */
package com.torribex.live.data.database.entities.posts

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a publication deletes its media rows, and changing its uuid rewrites their postUuid;
 * the non-unique index lets one post own many rows and speeds lookups by post.
 */
@Entity(
    PostMediaEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = PublicationEntity::class,
            parentColumns = ["uuid"],
            childColumns = ["postUuid"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["postUuid"], unique = false)]
)
class PostMediaEntity(
    @PrimaryKey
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
): BasePostMediaEntity {

    companion object {
        const val TABLE_NAME = "post_media"
    }
}
