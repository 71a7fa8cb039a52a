/*
 * Builds FeedItemHolder cells from the frame_image layout for PostVideoItemUI items. The adapter
 * chooses this delegate through isForViewType and getItemViewType.
 */
package app.feed2

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.LayoutInflater
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.ui.binding.FrameImageBinding2
import com.torribex.live.R
import ui.adapters.AdapterDelegate

class OverlayItemDelegate(val clickListener: ItemClickListener) : AdapterDelegate() {

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
    // Inflates the layout and checks that the required views are present.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_image, parent, false)
    // id holds the view currently being checked, so the exception names the first one that is
    // missing.
    var id = R.id.overlayItemImage
    val image = ViewBindings.findChildViewById<View>(view, R.id.overlayItemImage) as ImageView?
    if (image != null) {
      id = R.id.postFormThirdImage
      if (ViewBindings.findChildViewById<View>(view, R.id.postFormThirdImage) as ImageView? != null) {
        // This is reached only after both lookups succeed. The root is cast to FrameLayout, and
        // the overlayItemImage view is the one handed to the binding.
        val binding = FrameImageBinding2(view as FrameLayout, image)
        return FeedItemHolder(binding, clickListener)
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun getItemViewType() = R.layout.frame_image

  override fun isForViewType(item: DiffComparable) = item is PostVideoItemUI
}
