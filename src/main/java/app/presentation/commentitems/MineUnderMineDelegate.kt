/*
 * Supplies the recycler row for a child audio comment that carries the MineUnderMineType marker.
 * It inflates the record layout through MineUnderMineInflater and builds a
 * SubcommentAudioViewHolder on its record-binding constructor, so the holder runs as type 0 with
 * the row callbacks as listener, plus the player and playback callback given here.
 */
package app.presentation.commentitems

import app.common.adapter.BaseStep
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import android.view.ViewGroup
import app.audio2.AudioRecordPlayer
import app.common.binding.inflateBinding
import com.torribex.live.R
import app.comments5.ChildCommentItem
import app.comments.markers.AudioMineMarker as MineUnderMineType
import app.ui.binding.CommentRecordBinding
import app.comments.actions.CommentRowCallbacks as FeedCallbackBase
import app.chat.audio.PlaybackCallback as DelegatingAdapter

class MineUnderMineDelegate(
    private val bindingFactory: FeedCallbackBase,
    private val audioPlayerStateHolder: AudioRecordPlayer,
    private val audioPlayerItemListener: DelegatingAdapter
) : BaseStep() {

    public override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return SubcommentAudioViewHolder(
            inflateBinding(parent, MineUnderMineInflater) as CommentRecordBinding,
            this@MineUnderMineDelegate.bindingFactory,
            this@MineUnderMineDelegate.audioPlayerStateHolder,
            this@MineUnderMineDelegate.audioPlayerItemListener
        )
    }

    public override fun getItemViewType(): Int {
        return R.layout.comment_min_sub_record_item
    }

    /**
     * An item must be a ChildCommentItem and also carry the marker type; either one alone does not
     * match.
     */
    override fun isForViewType(item: DiffComparable): Boolean = item is ChildCommentItem && item is MineUnderMineType
}
