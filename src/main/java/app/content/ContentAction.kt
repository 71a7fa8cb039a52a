package app.content

import androidx.viewbinding.ViewBinding
import app.comment.audio.AudioCommentHolder
import app.comments.actions2.CommentPostCallback
import app.comments.actions2.TextCallback
import app.comments5.ParentCommentItem

/**
 * A button of an audio comment row (AudioCommentHolder); [kind] is the row's button: 12 to 14 the
 * delete button of the user's own comment or of another user's comment under her post (its
 * presenter asks to confirm and deletes), 15 another user's comment's options.
 */
class ContentAction(
    private val binding: ViewBinding,
    private val holder: AudioCommentHolder,
    private val item: ParentCommentItem,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        holder.swipeLayout.close(true)
        when (kind) {
            15 -> (holder.callbacks as CommentPostCallback).onCommentPosted(item.uuid, item.userLogin, item.userUuid, item.visibleToAuthorOnly)
            else -> (holder.callbacks as TextCallback).onTextSubmitted(item.uuid)
        }
    }
}
