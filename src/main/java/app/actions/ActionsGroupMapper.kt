/*
 * Turns a domain ActionsGroup into the NotificationItem shown in the notification list, choosing
 * the wrapper class by the group's concrete subtype and handing the whole group to it.
 */
package app.actions

import app.postlist.CommentLikeGroup
import app.postlist.CommentMentionGroup
import app.postlist.NewCommentGroup
import app.postlist.NewSubscriptionGroup
import app.postlist.NotificationItem
import app.postlist.PostLikeGroup
import app.postlist.PostMentionGroup
import app.postlist.ReplyCommentGroup
import app.postlist.StoryMentionGroup
import com.torribex.live.domain.models.actions.ActionsGroup

object ActionsGroupMapper {

    fun map(actionsGroup: ActionsGroup): NotificationItem {
        // The when has no else branch, so it compiles only because every ActionsGroup subtype is
        // covered; a new subtype needs its own branch here before this builds.
        return when (actionsGroup) {
            is ActionsGroup.CommentLike -> CommentLikeGroup(actionsGroup)
            is ActionsGroup.NewSubscription -> NewSubscriptionGroup(actionsGroup)
            is ActionsGroup.NewComment -> NewCommentGroup(actionsGroup)
            is ActionsGroup.PostLike -> PostLikeGroup(actionsGroup)
            is ActionsGroup.CommentMention -> CommentMentionGroup(actionsGroup)
            is ActionsGroup.PostMention -> PostMentionGroup(actionsGroup)
            is ActionsGroup.ReplyComment -> ReplyCommentGroup(actionsGroup)
            is ActionsGroup.StoryMention -> StoryMentionGroup(actionsGroup)
        }
    }
}
