/*
 * Feed list delegate that claims items that are both a PhotoFeedItem and a PublicationTextCallback
 * and creates PostMultiImageHolder rows for them. It wires the shared post actions, audio player
 * and session repository into each holder.
 */
package app.comment.holder

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.data.dao.SessionRepository
import app.feed.post.PostMultiImageHolder
import app.publication2.PhotoFeedItem
import app.publication2.PublicationTextCallback
import com.torribex.live.R
import player.PostActions

class PostMultiImageDelegate(
    private val listener: PostActions,
    private val audioPlayerStateHolder: AudioRecordPlayer,
    private val eventsHandler: SessionRepository,
) : BaseStep() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val binding = parent.inflateBinding(PostImageOtherInflater.INSTANCE)
        return PostMultiImageHolder(
            binding, listener, audioPlayerStateHolder, eventsHandler, 2
        )
    }

    override fun isForViewType(item: DiffComparable): Boolean {
        // Both type checks must pass; a photo item without the text callback is not claimed by
        // this delegate.
        return item is PhotoFeedItem && item is PublicationTextCallback
    }

    /**
     * The layout resource ID serves as the integer view type.
     */
    override fun getItemViewType(): Int = R.layout.item_post_sectioned
}
