/*
 * Holds one video story page: a PlayerView taken from one of two binding types, a preview
 * ImageView used as an overlay, and a playback listener built around this holder. bind only puts
 * the story's preview into the overlay. release unhooks the listener, stops and detaches whatever
 * ExoPlayer the view currently has, and shows the overlay again.
 */
package story.adapter.holder

import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import app.adapters.DiffComparable
import app.stories4.MediaPageListener as CompatWrapper
import app.stories3.StoryDescriptionItem
import app.stories4.StoryItemCallback
import app.stories4.StoryPlayerListener
import app.ui.binding.FramePlayerBinding
import app.ui.binding.PlayerBinding
import com.bumptech.glide.Glide

class PlayerHolder(
    binding: ViewBinding, val listener: CompatWrapper, val mediaSourceFactory: CacheDataSource.Factory, val viewType: Int) : StoryItemCallback(binding) {

    /**
     * viewType 0 means the binding must be a PlayerBinding; any other value casts it to
     * FramePlayerBinding, so a mismatched pair throws ClassCastException.
     */
    fun getPlayerView(): PlayerView = if (viewType == 0) (binding as PlayerBinding).videoView else (binding as FramePlayerBinding).playerView
    /**
     * Created on first use with the root's context; the same view is reused on every bind.
     */
    val overlayImage: ImageView by lazy { ImageView(binding.root.context) }
    /**
     * Null while no player is attached to the view.
     */
    private val mediaPlayer: ExoPlayer? get() = (getPlayerView().player as ExoPlayer?)

    val playbackListener = StoryPlayerListener(this)

    /**
     * The listener is removed before the shared player stops, so no callbacks reach this holder
     * afterwards. Then the player is detached and the preview overlay shown again.
     */
    fun release() {
        playbackListener.active = false
        mediaPlayer?.also {
            it.removeListener(playbackListener)
            it.stop()
        }

        getPlayerView().player = null
        overlayImage.isVisible = true
    }

    override fun bind(item: DiffComparable) {
        val story = item as StoryDescriptionItem
        // The player view is left as it is; it keeps whatever player it already has.
        Glide.with(overlayImage).load(story.media.preview).into(overlayImage)
    }
}
