package app.comments.items

import app.comment.ChildCommentItem
import app.comments.actions2.CommentPostCallback

/**
 * The first button of the two-button sticker row (CommentViewHolder variant 2), CommentActionTask's
 * kind 5 moved out: closes the row and posts the comment's uuid, author login and author uuid with the
 * visible-to-author flag it was built with; a LikeStatusPayload builds a new one.
 */
class StickerVisibilityAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val holder: CommentViewHolder,
    private val item: ChildCommentItem,
    private val visibleToAuthorOnly: Boolean
) : () -> Unit {
    override fun invoke() {
        holder.getSwipeLayout().close(true)
        (holder.callbacks as CommentPostCallback)
            .onCommentPosted(item.uuid, item.userLogin, item.userUuid, visibleToAuthorOnly)
    }
}
