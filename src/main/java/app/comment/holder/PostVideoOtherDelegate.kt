/*
 * Feed list delegate that claims items that are both a PublicationHeaderBase and a
 * PublicationTextCallback and creates VideoItemViewHolder rows for them. It passes the post
 * actions, audio player, session repository and video player observer into each holder.
 */
package app.comment.holder

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.data.dao.SessionRepository
import app.feed.post.VideoItemViewHolder
import app.navigation3.PostVideoPlayerObserver
import app.publication2.PublicationHeaderBase
import app.publication2.PublicationTextCallback
import com.torribex.live.R
import player.PostActions

class PostVideoOtherDelegate(
    private val listener: PostActions,
    private val audioPlayerStateHolder: AudioRecordPlayer,
    private val videoPlayerHelper: PostVideoPlayerObserver,
    private val eventsHandler: SessionRepository,
) : BaseStep() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val binding = parent.inflateBinding(VideoOtherBindingInflater)
        return VideoItemViewHolder(
            binding, listener, audioPlayerStateHolder, eventsHandler, videoPlayerHelper, 4
        )
    }

    override fun isForViewType(item: DiffComparable): Boolean {
        // Both type checks must pass; an item that implements only one of the two interfaces is
        // not claimed here.
        return item is PublicationHeaderBase && item is PublicationTextCallback
    }

    /**
     * The layout resource ID serves as the integer view type.
     */
    override fun getItemViewType(): Int = R.layout.item_post_video_other
}
