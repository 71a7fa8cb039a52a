package app.navigation3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.datasource.cache.CacheDataSource.Factory as CacheDataSourceFactory
import app.publication2.ContentKey
import app.media2.SwitchCallback
import app.publication2.MediaPublicationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Observes the host lifecycle so coroutines launched here stop when the host is destroyed.
 */
class PostVideoPlayerObserver(
    val player: ExoPlayer,
    val cacheDataSourceFactory: CacheDataSourceFactory
) : LifecycleEventObserver  {

    /**
     * SupervisorJob keeps one failing child from cancelling the others; Main.immediate runs
     * without a redispatch when already on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    @JvmField val sessions = mutableMapOf<String, ContentKey>()
    @JvmField var currentItem : MediaPublicationItem? = null
    var active = true

    private val callback = SwitchCallback(1, this)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // A cancelled scope starts no new coroutines, so this observer is unusable after
            // destroy.
            scope.cancel()
        }
    }

    init {
        player.addListener(callback)
    }

    /**
     * Does nothing without a current item, and never restarts a player that is already playing.
     */
    fun ensurePlaying() {
        if (currentItem != null) {
            if (!player.isPlaying) {
                player.play()
            }
        }
    }
}
