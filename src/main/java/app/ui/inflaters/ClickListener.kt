package app.ui.inflaters

import android.view.View
import app.comment.ChildCommentItem as ChildReply
import app.comment.CommentItem as ChildCommentItem
import app.comments6.CommentAnswerData

/**
 * One listener class for three views; dispatchType picks the presenter call.
 */
class ClickListener(
    private val owner: SubcommentViewHolder,
    private val item: ChildCommentItem,
    private val dispatchType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (dispatchType) {
            // Type 0 answers the comment, passing author, post, comment id and parent comment
            // uuid (a top comment is its own parent, as ItemClickListener's answer).
            0 -> {
                val holder = owner
                val mediaList = item
                holder.presenter.onActionResult(CommentAnswerData(mediaList.userLogin, mediaList.postUuid, mediaList.uuid, (mediaList as? ChildReply)?.parentCommentUuid ?: mediaList.uuid))
            }
            // Both 1 and any other value open the comment author's profile by the author's uuid.
            1 -> {
                val holder = owner
                val comment = item
                holder.presenter.onReport(comment.userUuid)
            }
            else -> {
                val holder = owner
                val comment = item
                holder.presenter.onReport(comment.userUuid)
            }
        }
    }
}
