package app.comments6

import app.comments4.CommentsViewModel2
import chat.dialogs.ComplaintDialogs
import chat.dialogs.ReportReasonItem
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import kotlin.jvm.internal.Lambda

/**
 * Callback whose action depends on kind. 0 deletes the comment, 1 opens a report dialog for this
 * uuid (kind 2, which loads the comment by uuid, waits in CommentLoadAction.kt).
 */
class CommentActionLambda(
    private val fragment: AuthorizedBaseCommentsFragment<*, *>,
    private val uuid: String,
    private val kind: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (fragment.viewModel as CommentsViewModel2).deleteComment(uuid)
            1 -> {
                fragment.complaintDialogs.showReportDialog(ReportReasonItem(uuid, 1))
            }
        }
    }
}
