package app.comments6

import app.comments4.CommentByUuidLoader
import app.comments4.CommentsViewModel2
import chat.dialogs.ComplaintDialogs
import chat.dialogs.ReportReasonItem
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import kotlin.jvm.internal.Lambda

/**
 * Callback whose action depends on kind. 0 deletes the comment, 1 opens a report dialog for this
 * uuid, and any other value loads the comment by uuid.
 */
class CommentActionLambda(
    private val fragment: AuthorizedBaseCommentsFragment,
    private val uuid: String,
    private val kind: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (fragment.viewModel as CommentsViewModel2).deleteComment(uuid)
            1 -> {
                (fragment.audioRecordViewModelLazy.value as ComplaintDialogs).showReportDialog(ReportReasonItem(uuid, 1))
            }
            else -> {
                val viewModel = fragment.viewModel as CommentsViewModel2
                viewModel.launchSafe(CommentByUuidLoader(viewModel, uuid, null))
            }
        }
    }
}
