/*
 * Lets the list show items that are both PublicationFooterBase and PublicationButtonCallback. It
 * builds a VideoItemViewHolder from PublicationFlipsMineInflater's binding, with
 * item_publication_flips_mine as the view type. This step takes no audio player: the holder gets
 * null in that slot, next to the listener, the session repository and the video player observer.
 */
package app.comment.holder

import android.view.ViewGroup
import com.torribex.live.R
import app.adapters.DiffComparable
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.data.dao.SessionRepository
import app.feed.post.VideoItemViewHolder
import app.navigation3.PostVideoPlayerObserver
import player.PostActions
import app.publication2.PublicationButtonCallback
import app.publication2.PublicationFooterBase

internal class PublicationFlipsMineDelegate(
    private val listener: PostActions,
    private val videoPlayerHelper: PostVideoPlayerObserver,
    private val eventsHandler: SessionRepository
) :
    BaseStep() {

    override fun createViewHolder(parent: ViewGroup) =
        VideoItemViewHolder(
            parent.inflateBinding(PublicationFlipsMineInflater.INSTANCE),
            listener,
            null,
            eventsHandler,
            videoPlayerHelper
        )

    override fun getItemViewType(): Int = R.layout.item_publication_flips_mine

    /**
     * Both type checks must hold, otherwise false.
     */
    override fun isForViewType(item: DiffComparable) =
        item is PublicationFooterBase && item is PublicationButtonCallback
}
