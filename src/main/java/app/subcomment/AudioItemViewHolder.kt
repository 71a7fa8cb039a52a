/*
 * Audio subcomment holder that runs the base binding, then routes checkbox touches to
 * ItemTouchListener's type-0 branch and locks swipe dragging. listener is a public val because
 * that branch reads it.
 */
package app.subcomment

import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.comments.actions.UnauthorizedFeedCallbacks
import app.comments3.ChildCommentItem
import app.presentation.commentitems.SubcommentAudioViewHolder
import app.settings3.DelegatingAdapter
import app.ui.binding.ItemSubcommentAudioOtherUnderOtherBinding

internal class AudioItemViewHolder(
    binding: ItemSubcommentAudioOtherUnderOtherBinding,
    val listener: UnauthorizedFeedCallbacks,
    audioPlayerStateHolder: AudioRecordPlayer,
    audioPlayerItemListener: DelegatingAdapter
) : SubcommentAudioViewHolder(binding, listener, audioPlayerStateHolder, audioPlayerItemListener) {


    override fun bind(item: DiffComparable) {
        bindMineItem(item as ChildCommentItem)
    }

    override fun bindMineItem(item: ChildCommentItem) {
        super.bindMineItem(item)
        // A new listener is made on each bind and tied to the current item, so a recycled holder
        // reports the uuid of the item it holds now.
        checkBox.setOnTouchListener(ItemTouchListener(this, item, 0))
        swipeLayout.isLockDrag = true
    }
}
