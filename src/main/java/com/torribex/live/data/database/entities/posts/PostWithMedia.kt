/*
 * Room query result pairing a publication with every PostMediaEntity whose postUuid equals its
 * uuid, identified for paging by the publication uuid.
 */
package com.torribex.live.data.database.entities.posts

import androidx.room.Embedded
import androidx.room.Relation
import com.torribex.live.data.models.responses.IPagingId

data class PostWithMedia(
    @Embedded
    val postEntity: PublicationEntity,
    @Relation(
        parentColumn = "uuid",
        entityColumn = "postUuid"
    )
    val media: List<PostMediaEntity>
): IPagingId {

    override val id: String
        get() = postEntity.uuid
}
