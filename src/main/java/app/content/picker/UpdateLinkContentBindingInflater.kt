/*
 * Inflates the link screen's layout and wraps its root and four child views in a binding, as a
 * function object that a fragment calls with an inflater, a parent and an attach flag.
 */
package app.content.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.viewbinding.ViewBindings
import com.torribex.live.R
import databinding.UpdateLinkContentBinding
import eightbitlab.com.blurview.BlurView

/**
 * Builds the link screen's UpdateLinkContentBinding (Hilt_UpdateLinkContentFragment's inflater). A
 * missing view throws NullPointerException naming its resource.
 */
object UpdateLinkContentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> UpdateLinkContentBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): UpdateLinkContentBinding {
        // Inflated with attachToRoot false, so the inflater hands back the layout's own root and
        // not the parent; the next line attaches it when asked.
        val rootView = inflater.inflate(R.layout.fragment_update_link_content, parent, false)
        // If attach is true, parent must not be null, or the !! throws NullPointerException.
        if (attach) parent!!.addView(rootView)

        fun <T : View> Int.find(): T = ViewBindings.findChildViewById<T>(rootView, this)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(this))

        // The layout's root must be a BlurView, or the cast throws; the arguments follow the
        // binding constructor's order.
        return UpdateLinkContentBinding(
            rootView as BlurView,
            R.id.backButton.find<ImageButton>(),
            R.id.linkEditText.find<EditText>(),
            R.id.descriptionEditText.find<EditText>(),
            R.id.doneButton.find<Button>(),
        )
    }
}
