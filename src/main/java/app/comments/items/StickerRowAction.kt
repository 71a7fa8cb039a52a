package app.comments.items

import app.comment.ChildCommentItem
import app.comments.actions2.CommentPostCallback
import app.comments.actions2.TextCallback

/**
 * The extra button actions of the sticker comment rows (CommentViewHolder), ContentLambda's kinds
 * 3 to 6 moved out: 3 to 5 submit the comment's uuid to the row callback's TextCallback, any other
 * kind posts uuid, author login, author uuid and the author's confirmed flag to its
 * CommentPostCallback.
 */
class StickerRowAction(
    private val holder: CommentViewHolder,
    private val kind: Int,
    private val item: ChildCommentItem
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3, 4, 5 -> (holder.callbacks as TextCallback).onTextSubmitted(item.uuid)
            else -> (holder.callbacks as CommentPostCallback)
                .onCommentPosted(item.uuid, item.userLogin, item.userUuid, item.applied)
        }
    }
}
