/*
 * Adapter step for subcomments whose layout is picked by the viewType argument. With 0 it matches
 * app.comments ChildCommentItem entries and builds a sticker CommentViewHolder. With any other
 * value it matches app.comment ChildCommentItem entries and builds a TextItemViewHolder. Both
 * kinds must also be OtherUnderOtherComment.
 */
package app.subcomment

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.commentkinds.OtherUnderOtherComment
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.comments.actions.UnauthorizedMediaCallbacks
import app.comments.items.CommentViewHolder
import com.torribex.live.R

class TextItemDelegate(private val listener: UnauthorizedMediaCallbacks, val viewType: Int) : BaseStep() {

    override fun isForViewType(item: DiffComparable?): Boolean {
        return when (viewType) {
            0 -> (item is app.comments.ChildCommentItem) && (item is OtherUnderOtherComment)
            else -> (item is app.comment.ChildCommentItem) && (item is OtherUnderOtherComment)
        }
    }

    /**
     * Returns the layout id as the view type. For example, TextItemDelegate(listener, 0) reports
     * item_subcomment_sticker_other_under_other, while TextItemDelegate(listener, 5) reports the
     * text layout.
     */
    override val itemViewType: Int
        get() {
            return when (viewType) {
                0 -> R.layout.item_subcomment_sticker_other_under_other
                else -> R.layout.item_subcomment_text_other_under_other
            }
        }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<out DiffComparable, *> {
        return when (viewType) {
            0 -> CommentViewHolder(
                inflateBinding(parent, ItemSubcommentStickerInflater),
                listener, 3)

            else -> TextItemViewHolder(
                inflateBinding(parent, ItemSubcommentTextInflater),
                listener)
        }
    }
}
