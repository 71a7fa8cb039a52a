package app.commentsmenu

import chat.dialogs.ReportReasonItem
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

/**
 * A comment's options entry: kind 0, "Report", opens the screen's complaint dialog for the comment [commentUuid]; the
 * chosen reason goes to the server (comments/complaint) and its answer shows.
 */
class CommentOptionLambda(
    private val fragment: AuthorizedBaseCommentsFragment<*, *>,
    private val kind: Int,
    private val commentUuid: String
) : () -> Unit {
    override fun invoke() {
        fragment.complaintDialogs.showReportDialog(ReportReasonItem(commentUuid, 1))
    }
}
