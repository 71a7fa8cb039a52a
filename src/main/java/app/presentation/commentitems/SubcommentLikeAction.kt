package app.presentation.commentitems

import app.comments.actions2.CommentPostCallback
import app.comments5.ChildCommentItem

/**
 * The other users' audio answer row's first button (the merged CommentActionTask's kind 0, which
 * SubcommentAudioViewHolder sets): closes the row's swipe panel and opens the answer's options
 * through the row's callbacks.
 */
class SubcommentLikeAction(
    private val id: Int,
    private val item: SubcommentAudioViewHolder,
    private val context: ChildCommentItem,
    private val isAnswer: Boolean,
) : () -> Unit {
    override fun invoke() {
        item.getSwipeLayout().close(true)
        (item.callbacks as CommentPostCallback).onCommentPosted(context.uuid, context.userLogin, context.userUuid, isAnswer)
    }
}
