/*
 * Serves three picker grid tiles from one class chosen by viewType: 3 for photos, 4 for videos,
 * and any other value for the camera tile. The same number selects the item class isForViewType
 * accepts, the layout id getItemViewType reports and the layout createViewHolder inflates. Each
 * holder gets the shared listener and its tile kind.
 */
package app.media4

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.holders.AlwaysSameContentItem
import app.holders.PhotoContentItem
import app.holders.VideoContentItem
import app.ui.binding.ConstraintBinding
import app.ui.binding.SquareImageCaptionBinding
import app.ui.binding.SquareImageTextBinding
import com.torribex.live.R
import com.torribex.live.presentation.views.SquareFrameLayout
import ui.adapters.AdapterDelegate

/**
 * The media pickers' grid tiles, moved out of the R8-merged app.albevik.ItemDelegate (kinds 3, 4
 * and 5): 3 = a photo (app.holders.PhotoContentItem, listener content.PermissionCallback), 4 = a
 * video (VideoContentItem, ResultCallback), 5 = the camera tile (AlwaysSameContentItem,
 * ActionCallback).
 */
class PickerTileDelegate(
    val viewType: Int,
    val listener: Any?
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (viewType) {
            3 -> {
                // The view is inflated without attaching, because the recycler adds it itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_holders_photo_content, parent, false)
                // missingId follows the child being checked, so the thrown message names the first
                // required child that was not found.
                var missingId = R.id.postFormImage
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.postFormImage)
                if (image != null) {
                    missingId = R.id.videoCoverTopView
                    val text = ViewBindings.findChildViewById<TextView>(view, R.id.videoCoverTopView)
                    if (text != null) {
                        // This cast expects the layout's root to be a SquareFrameLayout; any other
                        // root throws ClassCastException.
                        val binding = SquareImageTextBinding(view as SquareFrameLayout, image, text)
                        return PickerTileViewHolder(binding, listener, 3)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_content, parent, false)
                var missingId = R.id.chatImageOtherThumbnail
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.chatImageOtherThumbnail)
                if (image != null) {
                    missingId = R.id.captionText
                    val caption = ViewBindings.findChildViewById<TextView>(view, R.id.captionText)
                    if (caption != null) {
                        val binding = SquareImageCaptionBinding(view as SquareFrameLayout, image, caption)
                        return PickerTileViewHolder(binding, listener, 4)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_same_content, parent, false)
                // The camera tile only checks that its image child exists; its binding is built
                // from the root alone.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.postFormImage) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.postFormImage)
                    )
                }
                val binding = ConstraintBinding(view as ConstraintLayout, 4)
                // The holder is told kind 5 for any viewType that is neither 3 nor 4.
                PickerTileViewHolder(binding, listener, 5)
            }
        }
    }

    /**
     * These branches must match createViewHolder's, so that an item accepted here is bound by the
     * holder of the same kind.
     */
    override fun isForViewType(item: DiffComparable): Boolean {
        return when (viewType) {
            3 -> item is PhotoContentItem
            4 -> item is VideoContentItem
            else -> item is AlwaysSameContentItem
        }
    }

    override fun getItemViewType(): Int = when (viewType) {
        3 -> R.layout.item_holders_photo_content
        4 -> R.layout.item_video_content
        else -> R.layout.item_same_content
    }
}
