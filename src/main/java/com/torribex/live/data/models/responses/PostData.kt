/*
 * Holds one post as it arrives in a response and plugs it into paging. It exposes its uuid as the
 * paging id and turns itself into a Publication through the imported toPost mapper.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.Publication
import mappers.toPost

data class PostData(
    val uuid: String,
    val userUUID: String,
    val timestamp: Long,
    val text: String,
    val tags: List<String>? = null,
    val login: String,
    val userAvatar: String?,
    val likes: Int,
    val comments: Int,
    val isStorySeen: Int,
    val media: List<MediaData>?,
    val isLiked: Boolean,
    val commentsPreview: List<CommentDataPreview>?,
    val likesPreview: List<LikeDataPreview>?,
    val isHideComments: Boolean,
    val shareCount: Int,
    val pinned: Boolean,
    val isApply: Boolean,
    val type: String,
    val viewsCount: Int,
    val isSubscribed: Boolean,
    val isPreserved: Boolean,
    val textSettings: String?
) : PagingDataMapper<Publication> {
    /**
     * The paging key is the post's uuid, so two entries with the same uuid share one id.
     */
    override val id: String
        get() = uuid

    /**
     * All of the conversion is handed to the toPost extension; no field is mapped here.
     */
    override fun toValue(): Publication {
        return toPost()
    }
}
