package commentmenu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.comment.CommentItem
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

/**
 * A comment's options entry: "Copy text" (kind 1, the only one the options add) puts the text of
 * the listed comment or answer with that uuid on the clipboard.
 */
class CommentAction(
    private val fragment: AuthorizedBaseCommentsFragment<*, *>,
    private val commentUuid: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val adapter = fragment.recyclerView.adapter as? androidx.paging.PagingDataAdapter<*, *> ?: return
        // An answer is listed in its comment's childComments.
        val items = adapter.snapshot().items.flatMap { listOf(it) + ((it as? app.comments5.ParentCommentItem2)?.childComments ?: emptyList()) }
        val comment = items.firstOrNull { it is CommentItem && it.uuid == commentUuid } as CommentItem? ?: return
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(ClipData.newPlainText("comment", comment.text))
    }
}
