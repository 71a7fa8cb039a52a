/*
 * Inflates the add-content screen and builds a FragmentAddContentBinding holding its root and four
 * controls. invoke inflates without attaching, adds the view to p2 only when p3 is true, then runs
 * bind. bind checks each required child in turn and throws on the first one missing, naming its
 * resource.
 */
package content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentAddContentBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.R
import eightbitlab.com.blurview.BlurView

object FragmentAddContentBindingInflater : (
    LayoutInflater, ViewGroup?, Boolean) -> FragmentAddContentBinding {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentAddContentBinding {
        // Passing false keeps inflate returning the new root instead of p2, and bind needs that
        // root.
        val rootView = p1.inflate(R.layout.fragment_add_content, p2, false)
        if (p3) {
            // When p3 is true, p2 must not be null or the !! throws.
            p2!!.addView(rootView)
        }
        return bind(rootView)
    }

    fun bind(p0: View): FragmentAddContentBinding {
        var id = R.id.btnCreateFlips
        val button = p0.findViewById<MaterialButton>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.btnCreateMessage
        val button1 = p0.findViewById<MaterialButton>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.btnCreatePost
        val button2 = p0.findViewById<MaterialButton>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.closeButton
        // The close control is held as a BlurView and is passed fourth into the binding, after the
        // three buttons.
        val button3 = p0.findViewById<BlurView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.divider
        // divider and titleView are only checked for presence, and neither is stored in the
        // binding.
        p0.findViewById<MaterialDivider>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.titleView
        p0.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        // The root must be a ConstraintLayout or this cast throws.
        val constraintLayout = (p0 as ConstraintLayout)
        return FragmentAddContentBinding(
            constraintLayout, button, button1,
            button2, button3)
    }
}
