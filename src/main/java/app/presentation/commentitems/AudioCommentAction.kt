package app.presentation.commentitems

import app.comment.audio.AudioCommentHolder
import app.comments5.ParentCommentItem
import app.comments6.CommentsAnswersPresenter
import app.comments6.CommentsFullPresenter

/**
 * The audio comment row's pin and options buttons (the merged CommentActionTask's kinds 2 to 4,
 * which AudioCommentHolder sets): each closes the row's swipe panel, then 2 and 4 pin or unpin the
 * comment (the opposite of [isAnswer], its pinned flag) and 3 opens the comment's options.
 */
class AudioCommentAction(
    private val id: Int,
    private val item: AudioCommentHolder,
    private val context: Any,
    private val isAnswer: Any?,
) : () -> Unit {
    override fun invoke() {
        item.swipeLayout.close(true)
        when (id) {
            2 -> (item.callbacks as CommentsAnswersPresenter).onToggled(context as String, isAnswer != true)
            3 -> {
                val mainComment = context as ParentCommentItem
                (item.callbacks as CommentsFullPresenter).onCommentPosted(mainComment.uuid, mainComment.userLogin, mainComment.userLogin, isAnswer == true)
            }
            else -> (item.callbacks as CommentsFullPresenter).onToggled(context as String, isAnswer != true)
        }
    }
}
