/*
 * Supplies the comment count row. isForViewType matches only CommentCountSeparatorItem, and the
 * layout id serves as the view type. The holder inflates a FrameLayout root and writes the
 * formatted count into its text view on each bind.
 */
package app.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.common.adapter.BaseStep
import com.torribex.live.R
import com.torribex.live.databinding.CommentCountSeparatorBinding

/**
 * The comments count above a post's comments, "Comments: N" (ItemViewHolderFactory's kind 6 with
 * ItemViewHolder's separator kind, out of those merged classes, which stay on the list).
 */
class CommentCountSeparatorDelegate : BaseStep() {

    override fun getItemViewType(): Int = R.layout.item_comment_count_separator

    override fun isForViewType(item: DiffComparable) = item is CommentCountSeparatorItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // The cast requires the layout's root to be a FrameLayout, or inflation here throws
        // ClassCastException.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment_count_separator, parent, false) as FrameLayout
        return SeparatorHolder(CommentCountSeparatorBinding(view, view.findViewById(R.id.shareItemSubtitleText)))
    }

    private class SeparatorHolder(val separator: CommentCountSeparatorBinding) : BindingViewHolder(separator) {
        override fun bind(item: DiffItem) {
            // The cast is safe to rely on only because isForViewType routes nothing else here; the
            // count is the format argument of comments_count, so a count of 3 fills that string's
            // placeholder with 3.
            separator.textView.text = itemView.context.getString(R.string.comments_count, (item as CommentCountSeparatorItem).commentsCount)
        }
    }
}
