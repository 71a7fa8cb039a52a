/*
 * Models grouped activity entries as a sealed family of eight kinds that all carry the identical
 * set of fields, so the kind of activity lives only in the subtype. Because the interface is
 * sealed, a when over an ActionsGroup can be exhaustive, and the compiler flags any branch left
 * out once a kind is added. Each group lists the acting users and may point at story media or a
 * post.
 */
package com.torribex.live.domain.models.actions

import com.torribex.live.domain.models.MediaPreview
import com.torribex.live.domain.models.PostPreview

sealed interface ActionsGroup {

    /**
     * Identifies the group itself, separate from the storyUuid it refers to.
     */
    val uuid: String
    /**
     * Kept as a String, unlike the Long timestamp in Account, so any parsing or ordering is up to
     * the reader.
     */
    val timestamp: String
    val isSeen: Boolean
    /**
     * Stored on its own and not derived from users, so it can differ from users.size.
     */
    val count: Int
    /**
     * Non-null even though storyMedia and post may both be null.
     */
    val storyUuid: String
    val storyMedia: MediaPreview?
    val post: PostPreview?
    val users: List<UserAction>

    /**
     * The subtypes are plain classes, not data classes, so equality is by reference and there is
     * no copy or field-based toString.
     */
    class NewSubscription(
        override val uuid: String,
        override val timestamp: String,
        override val isSeen: Boolean,
        override val count: Int,
        override val storyUuid: String,
        override val storyMedia: MediaPreview?,
        override val post: PostPreview?,
        override val users: List<UserAction>,
    ) : ActionsGroup

    class NewComment(
        override val uuid: String,
        override val timestamp: String,
        override val isSeen: Boolean,
        override val count: Int,
        override val storyUuid: String,
        override val storyMedia: MediaPreview?,
        override val post: PostPreview?,
        override val users: List<UserAction>,
    ) : ActionsGroup

    class ReplyComment(
        override val uuid: String,
        override val timestamp: String,
        override val isSeen: Boolean,
        override val count: Int,
        override val storyUuid: String,
        override val storyMedia: MediaPreview?,
        override val post: PostPreview?,
        override val users: List<UserAction>,
    ) : ActionsGroup

    class CommentLike(
        override val uuid: String,
        override val timestamp: String,
        override val isSeen: Boolean,
        override val count: Int,
        override val storyUuid: String,
        override val storyMedia: MediaPreview?,
        override val post: PostPreview?,
        override val users: List<UserAction>,
    ) : ActionsGroup

    class PostLike(
        override val uuid: String,
        override val timestamp: String,
        override val isSeen: Boolean,
        override val count: Int,
        override val storyUuid: String,
        override val storyMedia: MediaPreview?,
        override val post: PostPreview?,
        override val users: List<UserAction>,
    ) : ActionsGroup

// Упоминания

    class StoryMention(
        override val uuid: String,
        override val timestamp: String,
        override val isSeen: Boolean,
        override val count: Int,
        override val storyUuid: String,
        override val storyMedia: MediaPreview?,
        override val post: PostPreview?,
        override val users: List<UserAction>,
    ) : ActionsGroup

    class PostMention(
        override val uuid: String,
        override val timestamp: String,
        override val isSeen: Boolean,
        override val count: Int,
        override val storyUuid: String,
        override val storyMedia: MediaPreview?,
        override val post: PostPreview?,
        override val users: List<UserAction>,
    ) : ActionsGroup

    class CommentMention(
        override val uuid: String,
        override val timestamp: String,
        override val isSeen: Boolean,
        override val count: Int,
        override val storyUuid: String,
        override val storyMedia: MediaPreview?,
        override val post: PostPreview?,
        override val users: List<UserAction>,
    ) : ActionsGroup
}
