/*
 * Shows ThumbnailItem rows in a RecyclerView ListAdapter that ItemDiffCallback diffs.
 * onCreateViewHolder inflates item_thumbnail, checks its four child views one at a time and wraps
 * them in a LabeledViewsBinding held by a ThumbnailViewHolder. onBindViewHolder then loads each
 * item's image, attaches a ThumbnailDeleteClickListener built from the holder's adapter and the
 * item, and shows or hides the progress indicator from isLoading.
 */
package app.thumbnail

import androidx.viewbinding.ViewBindings
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.ItemDiffCallback
import androidx.recyclerview.widget.ListAdapter as AdapterBase
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import app.common.binding.loadScaledImage
import app.ui.binding.LabeledViewsBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.R
import listeners.OnThumbnailSelectionListener

class ThumbnailAdapter(
    @JvmField val deleteItemCallback: (String) -> Unit
) :
    AdapterBase<ThumbnailItem, ItemHolder>(ItemDiffCallback(0)) {
    @JvmField
    var selectionListener: OnThumbnailSelectionListener? = null

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val vh = (holder as ThumbnailViewHolder)
        // A null item leaves the recycled row showing whatever it was last bound to.
        val item: ThumbnailItem? = getItem(position)
        if (item != null) {
            val binding = vh.binding
            (binding.imageView as ShapeableImageView).loadScaledImage(item.path)
            // A new listener is made on each bind, so a click refers to the item bound now.
            val clickHandler = ThumbnailDeleteClickListener(vh.adapter, item)
            (binding.contentWrapper as FrameLayout).setOnClickListener(clickHandler)
            val progress = binding.progressView as CircularProgressIndicator
            val isLoading = item.isLoading
            // Show after the configured delay, or hide once the minimum display time has passed
            if (isLoading) progress.show() else progress.hide()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // With a null parent, the root gets no layout params from the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_thumbnail, null, false)
        // missingId follows the lookup in progress, so the exception names the first absent view.
        // If thumbnailImage is missing, the message names thumbnailImage.
        var missingId = R.id.thumbnailLeftView
        val contentWrapper = ViewBindings.findChildViewById<View>(view, R.id.thumbnailLeftView) as FrameLayout?
        if (contentWrapper != null) {
            missingId = R.id.thumbnailImage
            // This image view is only checked for presence; the binding receives the one from
            // thumbnailRightView.
            if ((ViewBindings.findChildViewById<View>(view, R.id.thumbnailImage) as ImageView?) != null) {
                missingId = R.id.thumbnailMiddleView
                val progress = ViewBindings.findChildViewById<View>(view, R.id.thumbnailMiddleView) as CircularProgressIndicator?
                if (progress != null) {
                    missingId = R.id.thumbnailRightView
                    val image = ViewBindings.findChildViewById<View>(view, R.id.thumbnailRightView) as ShapeableImageView?
                    if (image != null) {
                        val root = view as ConstraintLayout
                        val binding = LabeledViewsBinding(root, contentWrapper, progress, image, 2)
                        return ThumbnailViewHolder(this, binding)
                    }
                }
            }
        }
        // Reached only after a lookup returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

}
