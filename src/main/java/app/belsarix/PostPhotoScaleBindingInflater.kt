/*
 * Builds the photo scale screen's binding by hand: it inflates the layout, optionally attaches it
 * to the parent, then looks up each required child by ID and throws a NullPointerException
 * carrying the resource name of the first missing one. The resulting binding exposes the back
 * button, the next, original and square buttons, the zoomable preview and the filter list.
 */
package app.belsarix

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.torribex.live.R
import com.torribex.live.databinding.FragmentPostPhotoScaleBinding
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView

object PostPhotoScaleBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPostPhotoScaleBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentPostPhotoScaleBinding {
        // Inflating with attach set to false and then adding the view manually keeps the returned
        // root as the inflated layout; attachToParent true with a null parent throws at the !!
        // below.
        val root = inflater.inflate(R.layout.fragment_post_photo_scale, parent, false)
        if (attachToParent) parent!!.addView(root)
        // Lookups run in a fixed order, so when several views are missing only the first one
        // checked, starting with the back button, is reported.
        val ibBack = ViewBindings.findChildViewById<View>(root, R.id.ib_back) as ImageButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.ib_back)
            )
        val mbNext = ViewBindings.findChildViewById<View>(root, R.id.mb_next) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.mb_next)
            )
        val mbOriginal = ViewBindings.findChildViewById<View>(root, R.id.mb_original) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.mb_original)
            )
        val mbSquare = ViewBindings.findChildViewById<View>(root, R.id.mb_square) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.mb_square)
            )
        // The navigation view and the title must also exist in the layout; a missing one throws
        // here or below.
        val navView = ViewBindings.findChildViewById<View>(root, R.id.nav_view) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.nav_view)
            )
        val ivMediaPreview = ViewBindings.findChildViewById<View>(root, R.id.iv_media_preview) as CustomGlideZoomImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_media_preview)
            )
        val rvFilters = ViewBindings.findChildViewById<View>(root, R.id.rv_filters) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rv_filters)
            )
        val tvTitle = ViewBindings.findChildViewById<View>(root, R.id.tv_title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_title)
            )
        // The root cast to ConstraintLayout throws ClassCastException if the layout's root is
        // another type, and the arguments must follow the binding constructor's parameter order.
        return FragmentPostPhotoScaleBinding(
            root as ConstraintLayout,
            ibBack,
            mbNext,
            mbOriginal,
            mbSquare,
            ivMediaPreview,
            rvFilters
        )
    }
}
