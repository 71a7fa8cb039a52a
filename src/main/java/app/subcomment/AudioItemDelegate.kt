/*
 * Adapter step for audio subcomments. It claims items that are both ChildCommentItem and
 * OtherUnderOtherComment and reports the audio-under-other layout id as its view type. It builds a
 * SubcommentAudioViewHolder wired to the comment listener, the shared AudioRecordPlayer and the
 * playback callback. The constructor fixes viewType to 1, so every when here resolves to the same
 * result.
 */
package app.subcomment

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.comments.markers.AudioOtherMarker as OtherUnderOtherComment
import app.comments.actions.CommentRowCallbacks as FeedCallbackBase
import app.comments.actions2.CommentListener
import app.comments5.ChildCommentItem
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.presentation.commentitems.AudioUnderOtherBindingInflater
import app.presentation.commentitems.SubcommentAudioViewHolder
import app.chat.audio.PlaybackCallback as DelegatingAdapter
import com.torribex.live.R

class AudioItemDelegate : BaseStep {

    val viewType: Int
    private val listener: CommentListener
    private val audioPlayerStateHolder: AudioRecordPlayer
    private val audioPlayerItemListener: DelegatingAdapter

    constructor(
        listener: FeedCallbackBase,
        audioPlayerStateHolder: AudioRecordPlayer,
        audioPlayerItemListener: DelegatingAdapter
    ) {
        viewType = 1
        this.listener = listener
        this.audioPlayerStateHolder = audioPlayerStateHolder
        this.audioPlayerItemListener = audioPlayerItemListener
    }

    /**
     * The layout resource id doubles as the adapter view type, which keeps it distinct from steps
     * that inflate other layouts.
     */
    override fun getItemViewType(): Int =
        run {
            return when (viewType) {
                1 -> R.layout.item_subcomment_audio_other_under_other
                else -> R.layout.item_subcomment_audio_other_under_other
            }
        }

    /**
     * The listener is stored as CommentListener and cast back to FeedCallbackBase for the holder.
     * The cast holds because the constructor accepts only a FeedCallbackBase.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (viewType) {
            else -> SubcommentAudioViewHolder(
                inflateBinding(parent, AudioUnderOtherBindingInflater),
                listener as FeedCallbackBase,
                audioPlayerStateHolder,
                audioPlayerItemListener)
        }
    }

    override fun isForViewType(item: DiffComparable?): Boolean {
        return when (viewType) {
            0 -> (item is ChildCommentItem) && (item is OtherUnderOtherComment)
            else -> (item is ChildCommentItem) && (item is OtherUnderOtherComment)
        }
    }
}
