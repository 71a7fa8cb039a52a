/*
 * Carries one grouped activity record as Gson deserializes it and turns it into the matching
 * ActionsGroup subtype. toValue resolves the type string through ActionType.getType and then
 * builds the subtype for that kind from the same set of fields. Along the way it converts the
 * nested story media, post preview and users. The uuid also serves as the paging id, so the record
 * can be used as a PagingDataMapper item.
 */
package com.torribex.live.data.models.responses.actions

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.PostPreviewData
import com.torribex.live.data.models.responses.toPostPreview
import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.data.models.responses.comments.MediaPreviewData
import com.torribex.live.domain.models.actions.ActionsGroup

/**
 * SerializedName binds each property to its JSON key. storyMedia and post are nullable, while the
 * other fields are declared non-null.
 */
class ActionsGroupData(
    @SerializedName(value = "uuid") val uuid: String,
    @SerializedName(value = "type") val type: String,
    @SerializedName(value = "timestamp") val timestamp: String,
    @SerializedName(value = "isSeen") val isSeen: Boolean,
    @SerializedName(value = "count") val count: Int,
    @SerializedName(value = "storyUUID") val storyUuid: String,
    @SerializedName(value = "storyMedia") val storyMedia: MediaPreviewData?,
    @SerializedName(value = "post") val post: PostPreviewData?,
    @SerializedName(value = "users") val users: List<UserActionData>,
) :
    PagingDataMapper<ActionsGroup> {
    /**
     * Exposes uuid as the identifier that PagingDataMapper requires, so two records with the same
     * uuid share an id.
     */
    override val id: String get() = uuid

    /**
     * An unknown type string makes ActionType.getType throw IllegalStateException. That exception
     * is not caught here, so it escapes this method and no ActionsGroup is built for the record.
     */
    override fun toValue(): ActionsGroup {
        // The when is an expression over the enum and has no else branch. Adding an ActionType
        // value therefore will not compile until a matching branch is added here.
        return when (ActionType.getType(type)) {
            // Every branch passes the same fields, and only the ActionsGroup subtype differs. For
            // example, type "newSub" yields NewSubscription and "mentionedComm" yields
            // CommentMention.
            ActionType.NEW_SUB -> {
                // A null storyMedia or post stays null through the safe calls. Users are converted
                // one by one in their original order, and an empty list gives an empty list.
                ActionsGroup.NewSubscription(
                    uuid = uuid,
                    timestamp = timestamp,
                    isSeen = isSeen,
                    count = count,
                    storyUuid = storyUuid,
                    storyMedia = storyMedia?.toValue(),
                    post = post?.toPostPreview(),
                    users = users.map { it.toUserAction() }
                )
            }
            ActionType.NEW_COMMENT -> {
                ActionsGroup.NewComment(
                    uuid = uuid,
                    timestamp = timestamp,
                    isSeen = isSeen,
                    count = count,
                    storyUuid = storyUuid,
                    storyMedia = storyMedia?.toValue(),
                    post = post?.toPostPreview(),
                    users = users.map { it.toUserAction() }
                )
            }
            ActionType.REPLY_COMMENT -> {
                ActionsGroup.ReplyComment(
                    uuid = uuid,
                    timestamp = timestamp,
                    isSeen = isSeen,
                    count = count,
                    storyUuid = storyUuid,
                    storyMedia = storyMedia?.toValue(),
                    post = post?.toPostPreview(),
                    users = users.map { it.toUserAction() }
                )
            }
            ActionType.POST_LIKE -> {
                ActionsGroup.PostLike(
                    uuid = uuid,
                    timestamp = timestamp,
                    isSeen = isSeen,
                    count = count,
                    storyUuid = storyUuid,
                    storyMedia = storyMedia?.toValue(),
                    post = post?.toPostPreview(),
                    users = users.map { it.toUserAction() }
                )
            }
            ActionType.COMMENT_LIKE -> {
                ActionsGroup.CommentLike(
                    uuid = uuid,
                    timestamp = timestamp,
                    isSeen = isSeen,
                    count = count,
                    storyUuid = storyUuid,
                    storyMedia = storyMedia?.toValue(),
                    post = post?.toPostPreview(),
                    users = users.map { it.toUserAction() }
                )
            }
            ActionType.TYPE_POST_MENTION -> {
                ActionsGroup.PostMention(
                    uuid = uuid,
                    timestamp = timestamp,
                    isSeen = isSeen,
                    count = count,
                    storyUuid = storyUuid,
                    storyMedia = storyMedia?.toValue(),
                    post = post?.toPostPreview(),
                    users = users.map { it.toUserAction() }
                )
            }
            ActionType.TYPE_STORY_MENTION -> {
                ActionsGroup.StoryMention(
                    uuid = uuid,
                    timestamp = timestamp,
                    isSeen = isSeen,
                    count = count,
                    storyUuid = storyUuid,
                    storyMedia = storyMedia?.toValue(),
                    post = post?.toPostPreview(),
                    users = users.map { it.toUserAction() }
                )
            }
            ActionType.TYPE_COMMENT_MENTION -> {
                ActionsGroup.CommentMention(
                    uuid = uuid,
                    timestamp = timestamp,
                    isSeen = isSeen,
                    count = count,
                    storyUuid = storyUuid,
                    storyMedia = storyMedia?.toValue(),
                    post = post?.toPostPreview(),
                    users = users.map { it.toUserAction() }
                )
            }
        }
    }

}
