/*
 * Builds FlipsViewHolder cells from the camera_preview layout for PlayerItem items. Each holder
 * receives the player observer, the optional cache data source factory and the click listener. The
 * layout must contain a TextureView and two ImageViews, which are checked in a fixed order before
 * the binding is built.
 */
package app.feed2

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.LayoutInflater
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.media2.PlayerObserver
import app.ui.binding.CameraPreviewBinding
import com.torribex.live.R
import androidx.media3.datasource.cache.CacheDataSource.Factory as CacheDataSourceFactory
import ui.adapters.AdapterDelegate

class PlayerItemDelegate(
  val playersProvider: PlayerObserver,
  val playerBinder: CacheDataSourceFactory?,
  val listener: ItemClickListener,
) : AdapterDelegate() {

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
    // Inflates the layout and checks that the required views are present.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.camera_preview, parent, false)
    // Advances to the next ID only after the previous view is found, so the message names the
    // first absent view. For example, it names overlayItemImage when the texture exists but that
    // image does not.
    var id = R.id.storyVideoEditorPlayerView
    val texture = ViewBindings.findChildViewById<View>(view, R.id.storyVideoEditorPlayerView) as TextureView?
    if (texture != null) {
      id = R.id.overlayItemImage
      val image = ViewBindings.findChildViewById<View>(view, R.id.overlayItemImage) as ImageView?
      if (image != null) {
        id = R.id.postFormThirdImage
        if (ViewBindings.findChildViewById<View>(view, R.id.postFormThirdImage) as ImageView? != null) {
          val binding = CameraPreviewBinding(view as FrameLayout, texture, image)
          return FlipsViewHolder(playersProvider, playerBinder, listener, binding)
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  override fun getItemViewType() = R.layout.camera_preview

  /**
   * Only PlayerItem items are routed here, and a null playerBinder is passed through to the holder
   * unchanged.
   */
  override fun isForViewType(item: DiffComparable) = item is PlayerItem
}
