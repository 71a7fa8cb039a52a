/*
 * Builds list view holders for parent comments that carry the AudioOtherUnderMineMarker, using the
 * item_comment_audio_other_under_mine layout id as the view type. isForViewType chooses the items,
 * and createViewHolder inflates the binding. It then passes the binding to AudioCommentHolder
 * along with the child holder creators, the audio listener and the player, giving it a
 * CommentsFullPresenter rather than a CommentsPresenter.
 */
package app.comment.audio

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.comments.markers.AudioOtherUnderMineMarker
import app.comments5.ParentCommentItem
import app.comments6.CommentsFullPresenter
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.chat.audio.PlaybackCallback as DelegatingAdapter
import com.torribex.live.R

class AudioOtherUnderMineDelegate(
    private val holderFactory: CommentsFullPresenter,
    private val childHolderCreators: List<CommentViewHolderCreator>,
    private val audioPlayerItemListener: DelegatingAdapter,
    private val audioPlayerStateHolder: AudioRecordPlayer
) : BaseStep() {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val binding = parent.inflateBinding(AudioOtherUnderMineInflater)
        return AudioCommentHolder(
            binding,
            childHolderCreators,
            holderFactory,
            audioPlayerItemListener,
            audioPlayerStateHolder
        )
    }

    override fun getItemViewType(): Int = R.layout.item_comment_audio_other_under_mine

    /**
     * Returns true only when the item is both a ParentCommentItem and an
     * AudioOtherUnderMineMarker, so a null item gives false.
     */
    override fun isForViewType(item: DiffComparable?) =
        item is ParentCommentItem && item is AudioOtherUnderMineMarker
}
