/*
 * Forwards a like checkbox toggle to the holder's listener, with the item's uuid and the new
 * checked state. dispatchType 0 needs a SubcommentViewHolder owner and a CommentItem and calls its
 * presenter; any other value calls the owner's callbacks for a BaseCommentItem. A mismatched owner
 * or item throws ClassCastException.
 */
package app.ui.inflaters

import android.widget.CompoundButton
import app.comment.CommentItem as ChildCommentItem
import app.comments.adapter2.BaseCommentViewHolder
import app.comments5.BaseCommentItem
import app.comments5.BaseItem

class CheckedChangeListener(
    private val owner: BaseCommentViewHolder,
    private val item: BaseItem,
    private val dispatchType: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        compoundButton: CompoundButton?,
        isChecked: Boolean,
    ) {
        when (dispatchType) {
            0 -> {
                val holder = owner
                val comment = item as ChildCommentItem
                holder as SubcommentViewHolder
                holder.presenter.onLikeChanged(comment.uuid, isChecked)
            }
            else -> {
                val holder = owner
                val post = item as BaseCommentItem
                holder.callbacks.onLikeChanged(post.uuid, isChecked)
            }
        }
    }
}
