/*
 * Lets the list show items that are both PublicationHeaderBase and PublicationButtonCallback. It
 * creates a VideoItemViewHolder over the binding from PostVideoMineInflater and uses
 * item_post_video_mine as the view type. Unlike the image steps, it also takes a
 * PostVideoPlayerObserver and passes it to the holder as the last argument.
 */
package app.comment.holder

import android.view.ViewGroup
import com.torribex.live.R
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.data.dao.SessionRepository
import app.feed.post.VideoItemViewHolder
import app.navigation3.PostVideoPlayerObserver
import player.PostActions
import app.publication2.PublicationButtonCallback
import app.publication2.PublicationHeaderBase

internal class PostVideoMineDelegate(
    private val listener: PostActions,
    private val audioPlayerStateHolder: AudioRecordPlayer,
    private val videoPlayerHelper: PostVideoPlayerObserver,
    private val eventsHandler: SessionRepository
) :
    BaseStep() {

    override fun createViewHolder(parent: ViewGroup) =
        VideoItemViewHolder(
            parent.inflateBinding(PostVideoMineInflater.INSTANCE),
            listener,
            audioPlayerStateHolder,
            eventsHandler,
            videoPlayerHelper
        )

    override fun getItemViewType(): Int = R.layout.item_post_video_mine

    /**
     * Both checks must pass, otherwise false.
     */
    override fun isForViewType(item: DiffComparable) =
        item is PublicationHeaderBase && item is PublicationButtonCallback
}
