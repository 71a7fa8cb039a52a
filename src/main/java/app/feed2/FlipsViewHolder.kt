/*
 * Holder for two layouts. Kind 0 binds a FlipsItemUI onto a VideoPlayerBinding, and any other kind
 * binds a PlayerItem onto a CameraPreviewBinding. Each public constructor wraps its binding's
 * texture and thumbnail in a PlayerController. bind and applyUpdates set only the thumbnail and
 * the click handler. onItemChanged gives the controller a media source and posts its pending task
 * one second later, and onDetach releases the controller.
 */
package app.feed2

import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.loadImageWithSize
import app.feed2.GridVideoSource as CommentBindHelper
import android.os.Handler
import app.media2.PlayerController
import app.media2.PlayerObserver
import app.ui.binding.CameraPreviewBinding
import app.ui.binding.VideoPlayerBinding
import androidx.viewbinding.ViewBinding
import androidx.media3.datasource.cache.CacheDataSource.Factory as CacheDataSourceFactory
import ui.adapters.ItemEventListener

/**
 * kind picks the branch in every method. Only the public constructors set it: 0 for video-player
 * bindings and 1 for camera-preview ones.
 */
class FlipsViewHolder private constructor(
  val kind: Int,
  val mediaFactory: CacheDataSourceFactory?,
  val listener: ItemClickListener,
  binding: ViewBinding,
  val playbackTimer: PlayerController
) : ListUpdate(binding), ItemEventListener {
  
  constructor(
    playersProvider: PlayerObserver,
    mediaFactory: CacheDataSourceFactory?,
    listener: ItemClickListener,
    binding: VideoPlayerBinding
  ) : this(
    kind = 0,
    mediaFactory = mediaFactory,
    listener = listener,
    binding = binding,
    playbackTimer = PlayerController(playersProvider, binding.videoTexture, binding.thumbnail)
  )
  
  constructor(
    playersProvider: PlayerObserver,
    mediaFactory: CacheDataSourceFactory?,
    listener: ItemClickListener,
    binding: CameraPreviewBinding
  ) : this(
    kind = 1,
    mediaFactory = mediaFactory,
    listener = listener,
    binding = binding,
    playbackTimer = PlayerController(playersProvider, binding.videoTexture, binding.thumbnail)
  )
  
  override fun bind(item: DiffItem) {
    when (kind) {
      0 -> bindFlips(item as FlipsItemUI)
      else -> bindPost(item as PlayerItem)
    }
  }
  
  /**
   * Payloads are ignored, so any partial update rebinds the whole item.
   */
  override fun applyUpdates(item: DiffItem, payloads: List<Any?>) {
    when (kind) {
      0 -> bindFlips(item as FlipsItemUI)
      else -> bindPost(item as PlayerItem)
    }
  }
  
  fun bindFlips(item: FlipsItemUI) {
    with(binding as VideoPlayerBinding) {
      thumbnail.loadImageWithSize(item.preview, width = 500)
      // The click reports only the item's uuid, captured at bind time.
      root.setOnClickListener { listener.onFlipsClick(item.uuid) }
    }
  }
  
  fun bindPost(item: PlayerItem) {
    val binding = binding as CameraPreviewBinding
    binding.thumbnail.loadImageWithSize(item.caption, width = 500)
    binding.root.setOnClickListener { listener.onStoryClick(item) }
  }

  override fun onDetach() {
    when (kind) {
      0 -> playbackTimer.release()
      else -> playbackTimer.release()
    }
  }

  override fun onItemChanged(item: Any) {
    when (kind) {
      0 -> {
        val urlPath = (item as? FlipsItemUI)?.urlPath

        // A null or non-FlipsItemUI item leaves currentItem null. A path yields a source limited
        // to the range from 0L to 6000L of that path.
        playbackTimer.currentItem = urlPath?.let { path ->
          CommentBindHelper.createRange(
            0L,
            6000L,
            path
          ).let { range ->
            CommentBindHelper.createSource(
              path,
              mediaFactory,
              range
            )
          }
        }

        // The casts assume the controller exposes a Handler and a Runnable. The task is posted
        // 1000 ms later, even when currentItem was just set to null.
        val handler = playbackTimer.handler as Handler
        val runnable = playbackTimer.pendingTask as Runnable
        handler.postDelayed(
          runnable,
          1000L
        )
      }

      else -> {
        // Other kinds build the source from the PlayerItem's title alone, with no range.
        playbackTimer.currentItem = (item as? PlayerItem)?.let { it ->
          CommentBindHelper.createSourceFromTitle(
            it.title,
            mediaFactory
          )
        }
        val handler = playbackTimer.handler as Handler
        val runnable = playbackTimer.pendingTask as Runnable
        handler.postDelayed(
          runnable,
          1000L
        )
      }
    }
  }
}
