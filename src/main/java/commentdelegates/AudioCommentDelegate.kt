package commentdelegates

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.chat.audio.PlaybackCallback
import app.comment.ParentCommentItem
import app.comment.view.CommentOtherInflater
import app.comment.view.CommentTextHolder
import app.comments.actions2.CommentListWithArgs
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.items.ItemMarker
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * The guest's audio comments with their answers (ItemDelegate's variant 0, layout 2131558607). No
 * guest's comment is an ItemMarker item (observeComments makes the audio items, app.comments5's, for a
 * signed-in viewer only), so such a comment would show as a thread row with its answers; the player
 * and its tracker are kept for the audio row's holder (AudioCommentHolder).
 */
class AudioCommentDelegate(
    private val creator: CommentListWithArgs,
    private val childHolderCreators: List<AdapterDelegate>,
    val audioPlayerItemListener: PlaybackCallback,
    val audioPlayerStateHolder: AudioRecordPlayer
) : BaseStep() {

    override fun getItemViewType(): Int = R.layout.item_subcomment

    override fun isForViewType(item: DiffComparable) = item is ParentCommentItem && item is ItemMarker

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        CommentTextHolder(parent.inflateBinding(CommentOtherInflater.getInstance()), childHolderCreators, creator)
}
