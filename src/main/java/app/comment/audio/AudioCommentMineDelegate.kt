/*
 * Adapter step that claims any ParentCommentItem which is also AudioCapable. It builds an
 * AudioCommentHolder through the holder's type-0 constructor. All rows it creates share one
 * presenter, child step list, playback listener and player.
 */
package app.comment.audio

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio.AudioCapable
import app.audio2.AudioRecordPlayer
import app.comments5.ParentCommentItem
import app.comments6.CommentsAnswersPresenter
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.chat.audio.PlaybackCallback as DelegatingAdapter
import com.torribex.live.R

class AudioCommentMineDelegate(
    private val commentPresenter: CommentsAnswersPresenter,
    private val childHolderCreators: List<BaseStep>,
    private val audioPlayerItemListener: DelegatingAdapter,
    private val audioPlayerStateHolder: AudioRecordPlayer
) : BaseStep() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return AudioCommentHolder(
            binding = parent.inflateBinding(AudioCommentMineInflater),
            childHolderCreators = childHolderCreators,
            presenter = commentPresenter,
            audioPlayerItemListener = audioPlayerItemListener,
            audioPlayerStateHolder = audioPlayerStateHolder
        )
    }

    /**
     * The layout resource id serves as the view type, keeping it distinct from steps that use
     * other layouts.
     */
    override fun getItemViewType(): Int = R.layout.item_comment_audio_mine_under_mine

    override fun isForViewType(item: DiffComparable): Boolean = item is ParentCommentItem && item is AudioCapable
}
