package app.comment.audio

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.comments5.ParentCommentItem
import app.comments6.SwitchableCommentActions
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.items.ItemMarker
import app.chat.audio.PlaybackCallback as DelegatingAdapter
import com.torribex.live.R

/**
 * app/subcomment/ItemDelegate's variant 1, built on its own (that merged delegate stays on the list
 * with its signed-out variant 0, whose holder AudioItemViewHolder2 does not build): another user's
 * audio comment under another user's post, as the audio row in its other-under-other layout.
 */
class AudioOtherUnderOtherDelegate(
    private val owner: SwitchableCommentActions,
    private val childHolderCreators: List<CommentViewHolderCreator>,
    private val audioPlayerItemListener: DelegatingAdapter,
    private val audioPlayerStateHolder: AudioRecordPlayer
) : BaseStep() {
    override fun getItemViewType(): Int = R.layout.item_subcomment

    override fun isForViewType(item: DiffComparable?) = item is ParentCommentItem && item is ItemMarker

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        AudioCommentHolder(parent.inflateBinding(AudioOtherUnderOtherInflater), childHolderCreators, owner, audioPlayerItemListener, audioPlayerStateHolder)
}
