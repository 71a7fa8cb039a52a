package app.ui.delegates

import android.view.View
import app.comment.ParentCommentItem
import app.comments.actions2.CommentListWithArgs
import app.comments.adapter.BaseCommentHolder
import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs

/**
 * CommentClickListener's kind 1 (that merged listener does not build): the answers count of a
 * threaded comment row hands the comment, as the arguments of its answers screen, to the row's
 * callbacks.
 */
class CommentAnswersClickListener(
    val context: BaseCommentHolder,
    val extra: ParentCommentItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val comment = extra
        with(context) {
            val args = SimpleCommentDataArgs(
                comment.uuid,
                comment.postUuid,
                comment.uuid,
                comment.userUuid,
                comment.userAvatar,
                comment.userLogin,
                comment.timestamp,
                comment.text,
                comment.countChildComments,
                comment.applied
            )
            (creator as CommentListWithArgs).onCommentArgs(args)
        }
    }
}
