package commentdelegates

import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.ParentCommentItem
import app.comment.view.CommentOtherInflater
import app.comment.view.CommentTextHolder
import app.comments.actions2.CommentListWithArgs
import app.comments.markers.AudioPlainMarker
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import android.view.ViewGroup
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * The guest's thread rows, as ItemHolderFactory's for a signed-in user: a comment, its last two
 * answers in childHolderCreators' rows and, past two, the answers count. Variant 1 is the plain
 * row; variant 0 (the full row's type) matches the same items after it and builds the same row.
 */
class CommentListDelegate(
    private val creator: CommentListWithArgs,
    private val childHolderCreators: List<AdapterDelegate>,
    private val variant: Int
) : BaseStep() {

    override fun getItemViewType(): Int = when (variant) {
        0 -> R.layout.item_comment_both_row
        else -> R.layout.item_comment_audio_plain
    }

    override fun isForViewType(item: DiffComparable) = item is ParentCommentItem && item is AudioPlainMarker

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        CommentTextHolder(parent.inflateBinding(CommentOtherInflater.getInstance()), childHolderCreators, creator)
}
