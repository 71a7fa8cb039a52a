/*
 * Inflates the post-cover resize dialog and builds its binding from the cancel button, done button
 * and zoomable image view. It has the same three-argument shape as a generated binding's inflate,
 * so it can be handed over as a function value. Views are checked one after another, and the first
 * absent one, the title included, raises a NullPointerException with its resource name.
 */
package app.cover

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DialogResizePostCoverBinding
import com.google.android.material.button.MaterialButton
import com.torribex.live.R
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView

object PostCoverBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogResizePostCoverBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): DialogResizePostCoverBinding {
        // Inflation never attaches by itself; attaching is done by addView below, which keeps the
        // view from being added twice.
        val inflate = layoutInflater.inflate(R.layout.dialog_resize_post_cover, viewGroup, false)
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or the !! throws.
            viewGroup!!.addView(inflate)
        }
        // Holds the id of the first view found missing, in the order cancel, done, image, title.
        val missingId: Int
        val buttonCancel = ViewBindings.findChildViewById<View>(inflate, R.id.buttonCancel) as ImageButton?
        if (buttonCancel != null) {
            val buttonDone = ViewBindings.findChildViewById<View>(inflate, R.id.buttonDone) as MaterialButton?
            if (buttonDone != null) {
                val imageView = ViewBindings.findChildViewById<View>(inflate, R.id.imageView) as CustomGlideZoomImageView?
                if (imageView != null) {
                    // The title is required in the layout but not kept in the binding
                    val textViewTitle = ViewBindings.findChildViewById<View>(inflate, R.id.textViewTitle) as TextView?
                    if (textViewTitle != null) {
                        // The root must be a ConstraintLayout, or the cast throws
                        // ClassCastException.
                        return DialogResizePostCoverBinding(inflate as ConstraintLayout, buttonCancel, buttonDone, imageView)
                    }
                    missingId = R.id.textViewTitle
                } else {
                    missingId = R.id.imageView
                }
            } else {
                missingId = R.id.buttonDone
            }
        } else {
            missingId = R.id.buttonCancel
        }
        // Only a null lookup leads here, because a view of the wrong type already fails at its
        // cast above.
        throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(missingId)}")
    }
}
