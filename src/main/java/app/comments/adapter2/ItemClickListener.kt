/*
 * Routes a click on a comment row to the holder's CommentListener, choosing the call by the kind
 * fixed at construction.
 */
package app.comments.adapter2

import android.view.View
import app.comments5.BaseCommentItem
import app.comments5.BaseItem
import app.comments6.CommentAnswerData

class ItemClickListener (
    val holder: BaseCommentViewHolder,
    val item: BaseItem,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1, set on the avatar and the name by bindItem, take the same path.
                holder.callbacks.onReport((item as BaseCommentItem).userUuid)
            }
            1 -> {
                holder.callbacks.onReport((item as BaseCommentItem).userUuid)
            }
            else -> {
                // Throws ClassCastException if the item is not a BaseCommentItem.
                val comment = item as BaseCommentItem
                // Any kind other than 0 or 1 builds a CommentAnswerData from the author's login,
                // the post uuid and the comment uuid.
                holder.callbacks.onActionResult(
                    CommentAnswerData(
                        comment.userLogin,
                        comment.postUuid,
                        comment.uuid,
                        comment.uuid
                    )
                )
            }
        }
    }
}
