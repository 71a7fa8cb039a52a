/*
 * Binds a parent comment into the audio comment layout through AudioCommentHolder. It then puts
 * its own touch listener on the checkbox and locks dragging of the swipe layout. ItemDelegate
 * variant 0 creates it and passes its UnauthorizedCommentsCallbacks owner in as audioPlayerHolder.
 */
package app.subcomment

import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.comment.audio.AudioCommentHolder
import app.comments.actions.UnauthorizedCommentsCallbacks
import app.comments5.ParentCommentItem
import app.settings3.DelegatingAdapter
import app.ui.binding.CommentAudioOtherUnderOtherBinding

class AudioItemViewHolder2(
    binding: CommentAudioOtherUnderOtherBinding,
    childHolderCreators: List<RecyclerViewHolderCreator>,
    private val audioPlayerHolder: UnauthorizedCommentsCallbacks,
    audioPlayerItemListener: DelegatingAdapter,
    audioPlayerStateHolder: AudioRecordPlayer
) : AudioCommentHolder(
    binding,
    childHolderCreators,
    audioPlayerHolder,
    audioPlayerItemListener,
    audioPlayerStateHolder
) {

    override fun bind(item: DiffComparable) {
        // The cast relies on ItemDelegate claiming only ParentCommentItem items. Any other type
        // throws ClassCastException.
        bindSimpleItem(item as ParentCommentItem)
    }

    override fun bindSimpleItem(item: ParentCommentItem) {
        super.bindSimpleItem(item)
        // This runs after super, so it replaces any touch listener the base binding put on the
        // checkbox.
        checkBox.setOnTouchListener(
            ItemTouchListener(this, item, 2)
        )
        swipeLayout.setLockDrag(true)
    }
}
