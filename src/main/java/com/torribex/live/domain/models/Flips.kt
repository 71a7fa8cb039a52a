/*
 * Holds one publication's data as an immutable value implementing Publication, adding uniqueUuid
 * and isSubscribed beside the overridden fields, and derives the video-only subset of its media.
 */
package com.torribex.live.domain.models

import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink

data class Flips(
    val uniqueUuid: String,
    override val uuid: String,
    override val userUUID: String,
    override val timestamp: Long,
    override val text: String,
    override val tags: List<String>,
    override val login: String,
    override val avatar: String,
    override val likes: Int,
    override val comments: Int,
    override val storyVeiwState: StoryViewStatus,
    override val media: List<Media>,
    override val isLiked: Boolean,
    override val commentsPreview: List<CommentPreview>,
    override val likesPreview: List<LikePreview>,
    override val isCommentsHiden: Boolean,
    override val shareCount: Int,
    override val pinned: Boolean,
    override val isApply: Boolean,
    override val viewsCount: Int,
    override val isFavorite: Boolean,
    override val links: List<PostLink>,
    override val postUserTags: List<HumanDescriptionTag>,
    val isSubscribed: Boolean
) : Publication {
    /**
     * Computed once at construction and kept in the body, so equals, hashCode and toString ignore
     * it, while copy recomputes it from the new media; for example, media of image, video, video
     * yields those two videos in order.
     */
    val videoMedia: List<Media> = media.filter { it.mediaType == MediaType.Video }
}
