/*
 * Inflates the resize-story-cover dialog layout and looks up its cancel button, select button,
 * zoomable image and text view. If any of them is absent, it fails at once with a
 * NullPointerException naming the missing resource. The root is inflated with attachToParent false
 * and added to the parent afterwards only on request, so one path serves both detached and
 * attached use. The root is cast to ConstraintLayout and passed to the binding along with three of
 * the looked-up views.
 */
package app.presentation

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DialogResizeStoryCoverBinding
import com.google.android.material.button.MaterialButton
import com.torribex.live.R
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView

internal object DialogResizeStoryCoverBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogResizeStoryCoverBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): DialogResizeStoryCoverBinding {
        val root = layoutInflater.inflate(R.layout.dialog_resize_story_cover, viewGroup, false)
        if (attachToParent)
            // viewGroup must be non-null when attachToParent is true, or this line throws.
            viewGroup!!.addView(root)
        // The nullable cast lets a missing view arrive as null for the check below. A view of
        // another type under this id throws ClassCastException instead.
        val btnCancel = ViewBindings.findChildViewById<View>(root, R.id.btnCancel) as ImageButton?
        if (btnCancel == null) {
            val missingId = root.resources.getResourceName(R.id.btnCancel)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val btnSelect = ViewBindings.findChildViewById<View>(root, R.id.btnSelect) as MaterialButton?
        if (btnSelect == null) {
            val missingId = root.resources.getResourceName(R.id.btnSelect)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val image = ViewBindings.findChildViewById<View>(root, R.id.image) as CustomGlideZoomImageView?
        if (image == null) {
            val missingId = root.resources.getResourceName(R.id.image)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val textView = ViewBindings.findChildViewById<View>(root, R.id.textView) as TextView?
        if (textView == null) {
            val missingId = root.resources.getResourceName(R.id.textView)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        return DialogResizeStoryCoverBinding(root as ConstraintLayout,
            btnCancel, btnSelect, image)
    }
}
