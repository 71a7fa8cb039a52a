/*
 * Binds a text comment through CommentTextHolder. It then replaces the checkbox touch listener
 * with an ItemTouchListener for this item and locks dragging of the swipe layout.
 */
package app.subcomment

import app.adapters.DiffComparable
import app.comment.TextCommentItem
import app.comments.actions.UnauthorizedCommentsMediaCallbacks
import app.comment.view.CommentTextHolder
import com.torribex.live.databinding.ItemCommentTextOtherUnderOtherBinding

class TextCommentViewHolder(
    binding: ItemCommentTextOtherUnderOtherBinding,
    childHolderCreators: List<RecyclerViewHolderCreator>,
    private val commentListener: UnauthorizedCommentsMediaCallbacks
) : CommentTextHolder(
    binding,
    childHolderCreators,
    commentListener
) {

    override fun bind(item: DiffComparable) {
        // The cast relies on CommentItemDelegate variants other than 0 claiming only
        // TextCommentItem.
        bindSubItem(item as TextCommentItem)
    }

    override fun bindSubItem(item: TextCommentItem) {
        super.bindSubItem(item)
        checkBox.setOnTouchListener(
            ItemTouchListener(this, item,4)
        )
        swipeLayout.setLockDrag(true)
    }

}
