/*
 * Adapter step for compact-style comments. With viewType 0 it serves child comments through
 * CommentViewHolder on a swipe item binding; with any other value it serves top-level comments
 * through SubcommentViewHolder.
 */
package app.comments.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.ChildCommentItem
import app.comments.actions2.CommentListener
import app.comments.actions2.CommentListListener
import app.comment.CommentItem
import app.comments.styles.CompactCommentStyle
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.ui.binding.CommentItemBasicBinding
import app.ui.binding.CommentSwipeItemBinding
import app.ui.inflaters.SubcommentViewHolder
import com.torribex.live.R

class CompactCommentDelegate(
    private val callback: CommentListener,
    private val viewType: Int
) : BaseStep() {

    /**
     * The layout resource id doubles as the adapter view type, so the two flag values give two
     * distinct types.
     */
    override fun getItemViewType(): Int
        = when (viewType) {
            0 -> R.layout.subcomment_item_mine_under_other3
            else -> R.layout.subcomment_item_concrete5
        }

    override fun isForViewType(item: DiffComparable): Boolean = when (viewType) {
        0 -> item is ChildCommentItem && item is CompactCommentStyle
        else -> item is CommentItem && item is CompactCommentStyle
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder = when (viewType) {
        0 -> {
            // Variant 3 is outside 0 to 2, so this holder takes its CommentSwipeItemBinding branch
            // in every method.
            CommentViewHolder(
                CommentSwipeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                callback,
                3
            )
        }
        else -> {
            // The cast requires the callback to also be a CommentListListener; otherwise creation
            // throws ClassCastException.
            SubcommentViewHolder(inflateBinding(parent, CommentItemBasicBinding::inflate), callback as CommentListListener, 3)
        }
    }
}
