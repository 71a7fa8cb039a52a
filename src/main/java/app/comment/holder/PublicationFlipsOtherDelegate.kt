/*
 * Lets the list show items that are both PublicationFooterBase and PublicationTextCallback. It
 * uses the same VideoItemViewHolder as PublicationFlipsMineDelegate, with a null audio player, but
 * takes its binding from PublicationFlipsOtherInflater and item_publication_flips_other as the
 * view type. The mine step checks PublicationButtonCallback, and this step checks
 * PublicationTextCallback instead.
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
import app.publication2.PublicationFooterBase
import app.publication2.PublicationTextCallback

internal class PublicationFlipsOtherDelegate(private val listener: PostActions, private val videoPlayerHelper: PostVideoPlayerObserver, private val eventsHandler: SessionRepository) :
    BaseStep() {

    override fun createViewHolder(parent: ViewGroup) =
        VideoItemViewHolder(
            parent.inflateBinding(PublicationFlipsOtherInflater.INSTANCE),
            listener,
            null,
            eventsHandler,
            videoPlayerHelper
        )

    override fun getItemViewType(): Int = R.layout.item_publication_flips_other

    /**
     * Gives false unless both interface checks hold.
     */
    override fun isForViewType(item: DiffComparable) =
        item is PublicationFooterBase && item is PublicationTextCallback
}
