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
                val view = LayoutInflater.from(parent.context).inflate(2131558618, parent, false)
                var missingId = 2131362447
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131362447)
                if (image != null) {
                    missingId = 2131362856
                    val text = ViewBindings.findChildViewById<TextView>(view, 2131362856)
                    if (text != null) {
                        val binding = SquareImageTextBinding(view as SquareFrameLayout, image, text)
                        return PickerTileViewHolder(binding, listener, 3)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558622, parent, false)
                var missingId = 2131362495
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131362495)
                if (image != null) {
                    missingId = 2131363308
                    val caption = ViewBindings.findChildViewById<TextView>(view, 2131363308)
                    if (caption != null) {
                        val binding = SquareImageCaptionBinding(view as SquareFrameLayout, image, caption)
                        return PickerTileViewHolder(binding, listener, 4)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558636, parent, false)
                // Only the presence of this ImageView is checked. The binding keeps the root
                // alone.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362447) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362447)
                    )
                }
                val binding = ConstraintBinding(view as ConstraintLayout, 4)
                PickerTileViewHolder(binding, listener, 5)
            }
        }
    }

    override fun isForViewType(item: DiffComparable): Boolean {
        return when (viewType) {
            3 -> item is PhotoContentItem
            4 -> item is VideoContentItem
            else -> item is AlwaysSameContentItem
        }
    }

    override fun getItemViewType(): Int = when (viewType) {
        3 -> 2131558618
        4 -> 2131558622
        else -> 2131558636
    }
}
