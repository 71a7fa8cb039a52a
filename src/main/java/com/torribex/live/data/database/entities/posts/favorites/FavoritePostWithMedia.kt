package com.torribex.live.data.database.entities.posts.favorites

import androidx.room.Embedded
import androidx.room.Relation
import com.torribex.live.data.models.responses.IPagingId

/**
 * Media rows attach where their postUuid matches the post's uuid; the list is empty when none match.
 */
data class FavoritePostWithMedia (
    @Embedded val favoritesPostEntity: FavoritePostEntity,

    @Relation(
        parentColumn = "uuid",
        entityColumn = "postUuid"
    )
    val media: List<FavoritePostMediaEntity>
) : IPagingId {
    /**
     * Paging identity is the post uuid, not media_uuid.
     */
    override val id get() = favoritesPostEntity.uuid
}
