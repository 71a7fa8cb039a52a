/*
 * Text subcomment holder that runs the base media binding, then hands checkbox touches to
 * ItemTouchListener's type-1 branch and locks swipe dragging. callbacks is re-exposed as listener
 * because that branch reads it.
 */
package app.subcomment

import app.adapters.DiffComparable
import app.comments.actions.UnauthorizedMediaCallbacks
import app.comment.ChildCommentItem
import app.ui.binding.ItemSubcommentTextOtherUnderOtherBinding
import app.ui.inflaters.SubcommentViewHolder

internal class TextItemViewHolder(
    binding: ItemSubcommentTextOtherUnderOtherBinding,
    callbacks: UnauthorizedMediaCallbacks
) : SubcommentViewHolder<ChildCommentItem>(binding, callbacks, 3) {

    val listener = callbacks

    override fun bind(item: DiffComparable) {
        bindMedia(item as ChildCommentItem)
    }

    override fun bindMedia(item: ChildCommentItem) {
        super.bindMedia(item)
        checkBox.setOnTouchListener(ItemTouchListener(this, item, 1))
        swipeLayout.isLockDrag = true
    }
}
