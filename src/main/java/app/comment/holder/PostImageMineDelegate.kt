/*
 * Lets the list show items that are both PhotoStoryItem and PublicationButtonCallback. For each
 * such item it builds a PostMultiImageHolder from the binding made by PostImageMineInflater and
 * hands it the listener, the audio player, the session repository and the literal 1.
 */
package app.comment.holder

import android.view.ViewGroup
import com.torribex.live.R
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.data.dao.SessionRepository
import app.feed.post.PostMultiImageHolder
import player.PostActions
import app.publication2.PhotoStoryItem
import app.publication2.PublicationButtonCallback

internal class PostImageMineDelegate(
    private val listener: PostActions,
    private val audioPlayerStateHolder: AudioRecordPlayer,
    private val eventsHandler: SessionRepository
) :
    BaseStep() {

    override fun createViewHolder(parent: ViewGroup) =
        PostMultiImageHolder(
            parent.inflateBinding(PostImageMineInflater.INSTANCE),
            listener,
            audioPlayerStateHolder,
            eventsHandler,
            1
        )

    /**
     * The layout resource id is used as the view type number.
     */
    override fun getItemViewType(): Int = R.layout.item_post_image_mine

    /**
     * Both type checks must hold. An item that matches only one of them gives false.
     */
    override fun isForViewType(item: DiffComparable) =
        item is PhotoStoryItem && item is PublicationButtonCallback
}
