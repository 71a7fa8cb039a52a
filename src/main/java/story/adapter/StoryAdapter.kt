/*
 * Creates view holders for story items. View type 0 inflates an image frame into an ImageHolder.
 * Type 1 inflates a player frame into a PlayerHolder that also receives the story listener and the
 * media cache factory.
 */
package story.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FrameImageBinding
import app.ui.binding.FramePlayerBinding
import media.cache.MediaCacheFactory
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import story.StoryListener
import story.adapter.base.BaseStoryAdapter
import story.adapter.holder.ImageHolder
import story.adapter.holder.PlayerHolder

class StoryAdapter(
    private val listener: StoryListener, private val cacheDataSourceFactory: MediaCacheFactory
) : BaseStoryAdapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // image item
            0 -> {
                ImageHolder(
                    getImageBinding(layoutInflater, parent)
                )
            }

            // video item
            1 -> {
                PlayerHolder(
                    getVideoBinding(layoutInflater, parent), listener, cacheDataSourceFactory
                ).apply {
                    // The holder's overlay image is added to the player's overlay frame, when that
                    // frame exists, once at holder creation.
                    playerView.overlayFrameLayout?.addView(overlayImage.value)
                }
            }

            else -> throw IllegalArgumentException("This adapter (StoryAdapter) doesn`t support this viewTipe ($viewType). Please specyfy one more viewTipe in BaseStoryAdapter.kt")
        }
    }

    private fun getImageBinding(layoutInflater: LayoutInflater, parent: ViewGroup): FrameImageBinding {
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        return FrameImageBinding.inflate(layoutInflater, parent, false)
    }

    private fun getVideoBinding(layoutInflater: LayoutInflater, parent: ViewGroup): FramePlayerBinding {
        return FramePlayerBinding.inflate(layoutInflater, parent, false)
    }
}
