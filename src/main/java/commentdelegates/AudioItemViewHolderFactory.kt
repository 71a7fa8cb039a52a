/*
 * An adapter step that claims child comment items marked AudioOtherMarker and builds a
 * SubcommentAudioViewHolder for each. Every holder gets this step's listener, audio player and
 * playback callback.
 */
package commentdelegates

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.chat.audio.PlaybackCallback
import app.comments.actions2.CommentListener
import app.comments.markers.AudioOtherMarker
import app.comments5.ChildCommentItem
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.presentation.commentitems.AudioUnderOtherBindingInflater
import app.presentation.commentitems.SubcommentAudioViewHolder
import com.torribex.live.R

/**
 * The guest's audio answers under a comment (AudioItemDelegate's rows for a signed-in user): the
 * answer's row plays on the screen's player.
 */
class AudioItemViewHolderFactory(
    private val listener: CommentListener,
    private val audioPlayerStateHolder: AudioRecordPlayer,
    private val audioPlayerItemListener: PlaybackCallback
) : BaseStep() {

    override fun getItemViewType(): Int = R.layout.item_subcomment_audio_other_under_other

    /**
     * Both checks must pass. A null item, or a ChildCommentItem without AudioOtherMarker, is left
     * to other steps.
     */
    override fun isForViewType(item: DiffComparable?): Boolean = item is ChildCommentItem && item is AudioOtherMarker

    /**
     * Each call inflates a new binding, while the three collaborators are the same instances for
     * every row.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        SubcommentAudioViewHolder(
            parent.inflateBinding(AudioUnderOtherBindingInflater),
            listener,
            audioPlayerStateHolder,
            audioPlayerItemListener
        )
}
