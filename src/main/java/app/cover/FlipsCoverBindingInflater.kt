/*
 * Inflates the flips-cover resize dialog and binds its cancel button, done button and zoomable
 * image view into one binding object. It matches the three-argument inflate signature, so it can
 * be passed wherever a binding factory function is expected. The required views are looked up in
 * turn, and the first one missing ends in a NullPointerException naming its resource.
 */
package app.cover

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DialogResizeFlipsCoverBinding
import com.google.android.material.button.MaterialButton
import com.torribex.live.R
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView

object FlipsCoverBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogResizeFlipsCoverBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): DialogResizeFlipsCoverBinding {
        // The view is inflated with attachToParent false so that it is added to the parent at most
        // once, by the explicit addView below.
        val inflate = layoutInflater.inflate(R.layout.dialog_resize_flips_cover, viewGroup, false)
        if (attachToParent) {
            // A null parent together with attachToParent true fails here with a
            // NullPointerException.
            viewGroup!!.addView(inflate)
        }
        // Set by whichever branch finds a view absent; lookups run cancel, done, image, then
        // title, so only the first missing id is reported.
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
                        // The root is cast to ConstraintLayout; a layout with any other root type
                        // throws ClassCastException here.
                        return DialogResizeFlipsCoverBinding(inflate as ConstraintLayout, buttonCancel, buttonDone, imageView)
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
        // Reached only when a lookup returned null; getResourceName gives the readable
        // package:type/name of the missing id for the message.
        throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(missingId)}")
    }
}
