package app.presentation.commentitems

import app.comments.actions2.CommentPostCallback
import app.comments.actions2.TextCallback
import app.comments5.ChildCommentItem

/**
 * The audio answer rows' options button (the merged FragmentLambda's kinds 24 to 27, which
 * SubcommentAudioViewHolder sets): while the row is not swiped open, kinds 24 to 26 hand the
 * answer's uuid to the row's callbacks (the delete confirmation), kind 27 its options.
 */
class SubcommentAudioMenuAction(
    val owner: SubcommentAudioViewHolder,
    val kind: Int,
    val source: ChildCommentItem
) : () -> Unit {
    override fun invoke() {
        if (!owner.getSwipeLayout().isClosed()) return
        when (kind) {
            24, 25, 26 -> (owner.callbacks as TextCallback).onTextSubmitted(source.uuid)
            else -> (owner.callbacks as CommentPostCallback)
                .onCommentPosted(source.uuid, source.userLogin, source.userUuid, source.isMine)
        }
    }
}
