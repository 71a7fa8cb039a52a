/*
 * Creates story page holders for a list of media items. Type 0 becomes an image page and type 1 a
 * video page. The video page gets the shared page listener and the cached data-source factory, and
 * its preview overlay is added to the player's overlay frame. Any other type throws
 * IllegalArgumentException.
 */
package story.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.datasource.cache.CacheDataSource
import androidx.recyclerview.widget.RecyclerView
import app.stories4.MediaPageListener as CompatWrapper
import app.stories4.MediaListAdapter
import app.stories4.StoryItemCallback
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.PlayerBinding

class StoryAdapter(
    private val listener: CompatWrapper,
    private val cacheDataSourceFactory: CacheDataSource.Factory
): MediaListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryItemCallback {
       return when (viewType) {
            // The holder's own viewType 0 makes it read imageView from the ConstraintImageBinding
            // inflated here.
            0 -> ImageHolder(ConstraintImageBinding.inflate(LayoutInflater.from(parent.context), parent, false), 0)
            // Passes 0, not 1, as the holder's viewType, so getPlayerView casts to PlayerBinding,
            // which matches the binding inflated here.
            1 -> PlayerHolder(PlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener, cacheDataSourceFactory, 0).apply {
                // If the player view has no overlay frame, the preview is never added and does not
                // appear.
                getPlayerView().overlayFrameLayout?.addView(overlayImage)
            }
            else -> throw IllegalArgumentException("This adapter (OtherStoryAdapter) doesn`t support this viewType ($viewType). Please specyfy one more viewType in BaseStoryAdapter.kt ")
        }
    }
}
