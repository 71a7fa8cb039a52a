package com.torribex.live.domain.models

import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink

/**
 * IBaseDiffModel is bound to String, so the identity key returned by id is a String.
 */
sealed interface Publication : IBaseDiffModel<String> {
    val avatar: String
    val comments: Int
    val commentsPreview: List<CommentPreview>
    val likes: Int
    val likesPreview: List<LikePreview>
    val links: List<PostLink>
    val login: String
    val media: List<Media>
    val pinned: Boolean
    val postUserTags: List<HumanDescriptionTag>
    val shareCount: Int
    val storyVeiwState: StoryViewStatus
    val tags: List<String>
    val text: String
    val timestamp: Long
    val userUUID: String
    val uuid: String
    val viewsCount: Int
    val isApply: Boolean
    val isCommentsHiden: Boolean
    val isFavorite: Boolean
    val isLiked: Boolean

    /**
     * The id is the uuid unless an implementation says otherwise.
     */
    override val id: String
        get() = uuid
}
