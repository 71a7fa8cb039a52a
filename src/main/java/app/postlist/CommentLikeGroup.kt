package app.postlist

import app.adapters.DiffComparable
import com.bumptech.glide.c_2
import com.torribex.live.domain.models.actions.ActionsGroup
import com.torribex.live.domain.models.actions.UserAction

/**
 * Builds the list item for a comment-like actions group.
 */
class CommentLikeGroup(actionsGroup: ActionsGroup.CommentLike) : FlipItem {
    override val uuid = actionsGroup.uuid
    override val timestamp = actionsGroup.timestamp
    override val isSeen = actionsGroup.isSeen
    override val count = actionsGroup.count
    override val storyUuid = actionsGroup.storyUuid
    override val storyMedia = actionsGroup.storyMedia
    override val post = actionsGroup.post
    override val users: List<UserAction> = actionsGroup.users

    /**
     * Always null: no change payload is offered.
     */
    override fun getChangePayload(other: Any?): Any? = null

    /**
     * Requires the same concrete class before c_2.A runs, so groups of different kinds never
     * match.
     */
    override fun isSame(item: DiffComparable): Boolean = item is CommentLikeGroup && c_2.A(this, item)

    override fun isSameContent(item: DiffComparable): Boolean = c_2.B(this, item)
}
