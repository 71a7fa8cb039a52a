/*
 * Builds FeedItemHolder cells from the avatar_frame layout for PhotoItem items. The holder then
 * loads the image with Glide and reports clicks through onStoryClick.
 */
package app.feed2

import androidx.viewbinding.ViewBindings
import android.view.View

import android.widget.FrameLayout
import android.widget.ImageView
import android.view.ViewGroup
import android.view.LayoutInflater
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.ui.binding.AvatarFrameBinding2
import com.torribex.live.R
import ui.adapters.AdapterDelegate

class PhotoItemDelegate(val clickListener: ItemClickListener) : AdapterDelegate() {

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
    // Inflates the layout and checks that the required views are present.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.avatar_frame, parent, false)
    // Holds the ID being checked so the thrown error names the first missing view. It moves to
    // postFormThirdImage once photoItemImage is found.
    var id = R.id.photoItemImage
    val image = ViewBindings.findChildViewById<View>(view, R.id.photoItemImage) as ImageView?
    if (image != null) {
      id = R.id.postFormThirdImage
      if (ViewBindings.findChildViewById<View>(view, R.id.postFormThirdImage) as ImageView? != null) {
        val binding = AvatarFrameBinding2(view as FrameLayout, image)
        return FeedItemHolder(binding, clickListener)
      }
    }
    // Reached only when a lookup returned null, meaning the inflated layout lacks a view the
    // binding requires.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun getItemViewType() = R.layout.avatar_frame

  override fun isForViewType(item: DiffComparable) = item is PhotoItem
}
