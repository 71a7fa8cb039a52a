/*
 * Inflates the video picker layout and builds its view binding by looking up each required child
 * view. Inflation never attaches to the parent directly; when attaching is asked for, it is done
 * afterwards by hand. Each lookup that finds nothing throws a NullPointerException naming the
 * missing resource, so a binding is returned only when all four views exist.
 */
package flips.picker

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.torribex.live.R
import com.torribex.live.databinding.FragmentVideoContentPickerBinding

object VideoPickerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentVideoContentPickerBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoContentPickerBinding {
        // Passing false here makes inflate return the layout root rather than the parent, and the
        // binding needs that root.
        val root = inflater.inflate(R.layout.fragment_video_content_picker, parent, false)
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this line throws.
            parent!!.addView(root)
        }
        root.run {
            val openCameraButton = ViewBindings.findChildViewById<View>(this, R.id.openCameraButton) as ImageButton? ?: run {
                val missingId = resources.getResourceName(R.id.openCameraButton)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val videoPickerList = ViewBindings.findChildViewById<View>(this, R.id.videoPickerList) as RecyclerView? ?: run {
                val missingId = resources.getResourceName(R.id.videoPickerList)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val videoSourceSpinner = ViewBindings.findChildViewById<View>(this, R.id.videoSourceSpinner) as AppCompatSpinner? ?: run {
                val missingId = resources.getResourceName(R.id.videoSourceSpinner)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // The subtitle is required in the layout but not kept in the binding
            ViewBindings.findChildViewById<View>(this, R.id.subtitleText) as TextView? ?: run {
                val missingId = resources.getResourceName(R.id.subtitleText)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // The layout root must be a MaterialCardView for this cast to succeed.
            return FragmentVideoContentPickerBinding(
                this as MaterialCardView,
                openCameraButton,
                videoPickerList,
                videoSourceSpinner,
            )
        }
    }
}
