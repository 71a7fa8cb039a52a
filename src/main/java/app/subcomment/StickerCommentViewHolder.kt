/*
 * Binds a sticker comment through CommentHolder. It then replaces the checkbox touch listener with
 * an ItemTouchListener for this item and locks dragging of the swipe layout.
 */
package app.subcomment

import app.adapters.DiffComparable
import app.comments.StickerCommentItem
import app.comments.actions.UnauthorizedCommentsMediaCallbacks
import app.comments.adapter.CommentHolder
import com.torribex.live.databinding.ItemCommentStickerOtherUnderOtherBinding

class StickerCommentViewHolder(
    binding: ItemCommentStickerOtherUnderOtherBinding,
    childHolderCreators: List<RecyclerViewHolderCreator>,
    private val commentListener: UnauthorizedCommentsMediaCallbacks
) : CommentHolder(
    binding,
    childHolderCreators,
    commentListener
) {

    override fun bind(item: DiffComparable) {
        // The cast relies on CommentItemDelegate variant 0 claiming only StickerCommentItem. Any
        // other type throws ClassCastException.
        bindMainItem(item as StickerCommentItem)
    }

    override fun bindMainItem(item: StickerCommentItem) {
        super.bindMainItem(item)
        checkBox.setOnTouchListener(
            ItemTouchListener(this, item, 3)
        )
        swipeLayout.setLockDrag(true)

    }


}
