/*
 * Adapter step for child comment items that also carry AudioOtherUnderMineMarker: it inflates
 * comment_record_extra through AudioUnderMineBindingInflater and builds a
 * SubcommentAudioViewHolder from that binding and the three constructor dependencies.
 */
package app.presentation.commentitems

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.comments5.ChildCommentItem
import app.comments6.CommentsCallbacks
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.comments.markers.AudioOtherUnderMineMarker
import app.chat.audio.PlaybackCallback as DelegatingAdapter
import com.torribex.live.R

class AudioPlayerItemFactory(
        val actions: CommentsCallbacks,
        val audioPlayerStateHolder: AudioRecordPlayer,
        val audioPlayerItemListener: DelegatingAdapter,
) : BaseStep() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val b = parent.inflateBinding(AudioUnderMineBindingInflater)
        return SubcommentAudioViewHolder(b, actions, audioPlayerStateHolder, audioPlayerItemListener)
    }

    /**
     * The layout resource id serves as the view type, the same layout the inflater uses.
     */
    override fun getItemViewType(): Int = R.layout.comment_record_extra

    /**
     * A null item fails both is checks, so this step never claims it.
     */
    override fun isForViewType(items: DiffComparable?): Boolean {
        return items is ChildCommentItem && items is AudioOtherUnderMineMarker
    }
}
