/*
 * Room entity for one row of the flips table, keyed by uuid, with each property mapped to an
 * explicitly named column. The embedded media object's fields are stored as extra columns of the
 * same row rather than in a separate table. The id that IPagingId requires returns the uuid, so
 * paging code identifies flips by it.
 */
package com.torribex.live.data.database.entities.flips

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torribex.live.data.models.responses.IPagingId

@Entity(
    tableName = FlipsEntity.TABLE_NAME
)
/**
 * The ColumnInfo names fix the stored column names, so renaming a Kotlin property leaves the
 * schema unchanged, while editing a name string changes the table.
 */
data class FlipsEntity(
    @PrimaryKey @ColumnInfo(name = "uuid")
    val uuid: String,

    @ColumnInfo(name = "userUUID")
    val userUUID: String,

    @ColumnInfo(name = "timestamp")
    val timestamp: Long,

    @ColumnInfo(name = "text")
    val text: String,

    @ColumnInfo(name = "tags")
    val tags: String?,

    @ColumnInfo(name = "login")
    val login: String,

    @ColumnInfo(name = "user_avatar")
    val userAvatar: String?,

    @ColumnInfo(name = "likes")
    val likes: Int,

    @ColumnInfo(name = "comments")
    val comments: Int,

    @ColumnInfo(name = "is_story_seen")
    val isStorySeen: Int,

    @ColumnInfo(name = "is_liked")
    val isLiked: Boolean,

    @ColumnInfo(name = "comments_preview")
    val commentsPreview: String?,

    @ColumnInfo(name = "likes_preview")
    val likesPreview: String?,

    @ColumnInfo(name = "is_comments_hiden")
    val isCommentsHiden: Boolean,

    @ColumnInfo(name = "share_count")
    val shareCount: Int,

    @ColumnInfo(name = "pinned")
    val pinned: Boolean,

    @ColumnInfo(name = "is_apply")
    val isApply: Boolean,

    @ColumnInfo(name = "type")
    val type: String,

    @ColumnInfo(name = "views_count")
    val viewsCount: Int,

    @ColumnInfo(name = "is_subscribed")
    val isSubscribed: Boolean,

    @ColumnInfo(name = "is_favorite")
    val isFavorite: Boolean,

    @Embedded
    val media: FlipsMediaEntity,
) : IPagingId {
    companion object {
        const val TABLE_NAME = "flips"
    }

    /**
     * Has no backing field, so it adds no column; it always equals uuid.
     */
    override val id: String
        get() = uuid
}
