/*
 * Inflates the photo preview layout and binds its title label and photo pager, failing with a
 * NullPointerException that names the resource when a required child view is absent.
 */
package app.belsarix

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.torribex.live.R
import com.torribex.live.databinding.FragmentPostPhotoPreviewBinding

object PostPhotoPreviewBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPostPhotoPreviewBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentPostPhotoPreviewBinding {
        // Inflating with attach set to false and then adding the view by hand keeps the returned
        // root as the inflated layout itself; attachToParent true with a null parent throws at the
        // !! below.
        val root = inflater.inflate(R.layout.fragment_post_photo_preview, parent, false)
        if (attachToParent) parent!!.addView(root)
        // The header view must exist in the layout, so a layout without it fails here.
        val headerView = ViewBindings.findChildViewById<View>(root, R.id.header_view) as AppBarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(
                    R.id.header_view
                )
            )
        val titleLabel = ViewBindings.findChildViewById<View>(root, R.id.title_label) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.title_label)
            )
        val pager = ViewBindings.findChildViewById<View>(root, R.id.photo_pager) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.photo_pager)
            )
        // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
        return FragmentPostPhotoPreviewBinding(root as LinearLayout, titleLabel, pager)
    }
}
