/*
 * Builds list view holders for parent comments that carry the AudioMineUnderOtherMarker.
 * isForViewType picks the items this step handles, and getItemViewType reports the layout resource
 * id as its view type. createViewHolder inflates that layout and wraps the binding in
 * AudioCommentHolder, together with the child holder creators, the CommentsPresenter and the two
 * audio player objects.
 */
package app.comment.audio

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.comments.markers.AudioMineUnderOtherMarker
import app.comments5.ParentCommentItem
import app.comments6.CommentsPresenter
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.chat.audio.PlaybackCallback as DelegatingAdapter
import com.torribex.live.R

class AudioMineUnderOtherDelegate(
    private val holderFactory: CommentsPresenter,
    private val childHolderCreators: List<CommentViewHolderCreator>,
    private val audioPlayerItemListener: DelegatingAdapter,
    private val audioPlayerStateHolder: AudioRecordPlayer
) : BaseStep() {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val binding = parent.inflateBinding(AudioMineUnderOtherInflater)
        return AudioCommentHolder(
            binding,
            childHolderCreators,
            holderFactory,
            audioPlayerItemListener,
            audioPlayerStateHolder
        )
    }

    override fun getItemViewType(): Int = R.layout.item_comment_audio_mine_under_other

    /**
     * Both checks must pass, so a null item, or a ParentCommentItem without the marker, returns
     * false.
     */
    override fun isForViewType(item: DiffComparable?) =
        item is ParentCommentItem && item is AudioMineUnderOtherMarker
}
