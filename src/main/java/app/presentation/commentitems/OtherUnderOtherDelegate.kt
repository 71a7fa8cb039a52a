/*
 * Supplies the recycler row for a child audio comment that carries the MineUnderOtherType marker.
 * It inflates comment_sub_record_item through OtherUnderOtherInflater and builds a
 * SubcommentAudioViewHolder on its variant-binding constructor. The holder therefore runs as type
 * 1, with the delete delegate as its listener plus the player and playback callback given here.
 */
package app.presentation.commentitems

import app.common.adapter.BaseStep
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import android.view.ViewGroup
import app.audio2.AudioRecordPlayer
import app.common.binding.inflateBinding
import com.torribex.live.R
import app.comments6.CommentsDeleteDelegate
import app.comments5.ChildCommentItem
import app.comments.markers.AudioMineUnderOtherMarker as MineUnderOtherType
import app.ui.binding.CommentRecordVariantBinding
import app.chat.audio.PlaybackCallback as DelegatingAdapter

class OtherUnderOtherDelegate(
    private val bindingFactory: CommentsDeleteDelegate,
    private val audioPlayerStateHolder: AudioRecordPlayer,
    private val audioPlayerItemListener: DelegatingAdapter
) : BaseStep() {

    public override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return SubcommentAudioViewHolder(
            inflateBinding(parent, OtherUnderOtherInflater) as CommentRecordVariantBinding,
            this@OtherUnderOtherDelegate.bindingFactory,
            this@OtherUnderOtherDelegate.audioPlayerStateHolder,
            this@OtherUnderOtherDelegate.audioPlayerItemListener
        )
    }

    /**
     * The layout id doubles as this delegate's view type, which keeps it distinct from the
     * comment_min_sub_record_item type returned by the other record delegate.
     */
    public override fun getItemViewType(): Int {
        return R.layout.comment_sub_record_item
    }

    override fun isForViewType(item: DiffComparable): Boolean = item is ChildCommentItem && item is MineUnderOtherType
}
