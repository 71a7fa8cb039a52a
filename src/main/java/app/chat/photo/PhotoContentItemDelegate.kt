/*
 * Supplies the photo rows to a multi-holder adapter. isForViewType claims only PhotoContentItem.
 * The layout id doubles as the view type. createViewHolder inflates the row and checks three
 * required children before it wraps them in a PhotoContentViewHolder that holds the listener.
 */
package app.chat.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.ui.binding.ConstraintTwoAvatarBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * The photo rows (PhotoContentItem): the role of the R8-merged app.albevik.ItemDelegate kind 2,
 * which stays pending. A row's tap goes to [listener].
 */
class PhotoContentItemDelegate(private val listener: PhotoContentListener) : AdapterDelegate() {

    override fun getItemViewType(): Int = R.layout.item_photo_content

    override fun isForViewType(item: DiffComparable): Boolean = item is PhotoContentItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // Inflating with parent and attachToRoot false takes layout params from parent without
        // adding the view. The cast at the return needs the root to be a ConstraintLayout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_content, parent, false)
        // missingId always holds the id checked last, so the exception names the first child that
        // is absent; for example, if postFormImage is found but itemCoverImage is not, the message
        // names itemCoverImage.
        var missingId = R.id.postFormImage
        val photo = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
        if (photo != null) {
            missingId = R.id.itemCoverImage
            val selectedFrame = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
            if (selectedFrame != null) {
                missingId = R.id.videoCoverTopView
                // This TextView is only checked for presence; the binding receives just the root,
                // photo and selectedFrame.
                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                    return PhotoContentViewHolder(listener, ConstraintTwoAvatarBinding(view as ConstraintLayout, photo, selectedFrame))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
