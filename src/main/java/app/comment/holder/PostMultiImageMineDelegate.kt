/*
 * Lets the list show items that are both VideoStoryItem and PublicationButtonCallback. It reports
 * item_post_multi_image_mine as their view type and creates a MediaPostViewHolder over the binding
 * from PostMultiImageMineInflater. The holder receives the listener, the audio player, the session
 * repository and the literal 1.
 */
package app.comment.holder

import android.view.ViewGroup
import com.torribex.live.R
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.data.dao.SessionRepository
import app.feed.post.MediaPostViewHolder
import player.PostActions
import app.publication2.PublicationButtonCallback
import app.publication2.VideoStoryItem

internal class PostMultiImageMineDelegate(
    private val listener: PostActions,
    private val audioPlayerStateHolder: AudioRecordPlayer,
    private val eventsHandler: SessionRepository
) :
    BaseStep() {

    override fun createViewHolder(parent: ViewGroup) =
        MediaPostViewHolder(
            parent.inflateBinding(PostMultiImageMineInflater.INSTANCE),
            listener,
            audioPlayerStateHolder,
            eventsHandler, 1
        )

    override fun getItemViewType(): Int = R.layout.item_post_multi_image_mine

    /**
     * Gives false unless both interface checks hold.
     */
    override fun isForViewType(item: DiffComparable) =
        item is VideoStoryItem && item is PublicationButtonCallback
}
