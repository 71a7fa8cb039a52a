/*
 * Feed list delegate that claims items that are both a VideoFeedItem and a PublicationTextCallback
 * and creates MediaPostViewHolder rows for them. Each holder receives the same post actions, audio
 * player and session repository passed to this delegate.
 */
package app.comment.holder

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.data.dao.SessionRepository
import app.feed.post.MediaPostViewHolder
import app.publication2.PublicationTextCallback
import app.publication2.VideoFeedItem
import com.torribex.live.R
import player.PostActions

class PostMultiImageOtherDelegate(
    private val listener: PostActions,
    private val audioPlayerStateHolder: AudioRecordPlayer,
    private val eventsHandler: SessionRepository,
) : BaseStep() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val binding = parent.inflateBinding(MultiImageOtherBindingInflater)
        return MediaPostViewHolder(
            binding, listener, audioPlayerStateHolder, eventsHandler, 2
        )
    }

    override fun isForViewType(item: DiffComparable): Boolean {
        // Both type checks must pass; a video item without the text callback is not claimed here.
        return item is VideoFeedItem && item is PublicationTextCallback
    }

    /**
     * The layout resource ID serves as the integer view type.
     */
    override fun getItemViewType(): Int = R.layout.item_post_multi_image_other
}
