package com.torribex.live.data.models

import app.story.helpers.ViewUtils
import com.torribex.live.data.models.responses.CommentDataPreview
import com.torribex.live.data.models.responses.LikeDataPreview
import com.torribex.live.data.models.responses.MediaData
import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.Flips

/**
 * Post as received from the server. Nullable lists and avatar are allowed here; toValue turns them
 * into empty values, so the domain model never sees null.
 */
data class FlipsData(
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

    val type: String = "flips",
    val viewsCount: Int,
    val isSubscribed: Boolean,
    val isPreserved: Boolean,
) : PagingDataMapper<Flips> {

    /**
     * Paging identity is the post uuid, the same value toValue passes as both feedUuid and uuid.
     */
    override val id: String
        get() = uuid

    override fun toValue(): Flips {
        // The two positional emptyList() arguments fill the parameters at their declared
        // positions. Kotlin accepts them after named arguments only while the named ones before
        // stay in order.
        return Flips(
            feedUuid = uuid,
            uuid = uuid,
            userUUID = userUUID,
            timestamp = timestamp,
            text = text,
            tags = this.tags ?: emptyList(),
            login = this.login,
            userAvatar = userAvatar.orEmpty(),
            likes = likes,
            comments = comments,
            isStorySeen = ViewUtils.toStoryViewStatus(isStorySeen),
            media = this.media?.map { mediaData -> mediaData.toValue() }.orEmpty(),
            isLiked = this.isLiked,
            commentsPreview = this.commentsPreview?.map { it.toValue() }.orEmpty(),
            likesPreview = this.likesPreview?.map { it.toValue() }.orEmpty(),
            isHideComments = this.isHideComments,
            shareCount = shareCount,
            pinned = pinned,
            isApply = isApply,
            viewCount = viewsCount,
            isUserPreserved = isPreserved,
            emptyList(),
            emptyList(),
            isSubscribed = isSubscribed
        )
    }
}
