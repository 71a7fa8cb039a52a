/*
 * Inflates the profile search row layout and builds its binding, serving as the inflater function
 * handed to inflateBinding. It requires a header view, bound through bindShapeAndLabels, and a
 * close button, and throws with the resource name of the first one missing.
 */
package app.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemSearchProfileTemplateBinding
import app.ui.binding.LabeledViewsBinding
import com.torribex.live.R

object SearchProfileInflater : Function3<LayoutInflater, ViewGroup, Boolean, ItemSearchProfileTemplateBinding> {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup, attach: Boolean): ItemSearchProfileTemplateBinding {
        // Inflated detached and added by hand afterwards, so the attach flag alone decides whether
        // the view joins the group.
        val root: View = inflater.inflate(R.layout.item_search_profile_template, group, false)
        if (attach) group.addView(root)
        // Id reported when a required child view is missing
        var missingId = R.id.header
        val header = root.findViewById<View>(R.id.header)
        if (header != null) {
            val headerBinding = LabeledViewsBinding.bindShapeAndLabels(header)
            val closeButton = root.findViewById<ImageButton>(R.id.close_button)
            if (closeButton != null) {
                return ItemSearchProfileTemplateBinding(
                        root as ConstraintLayout, headerBinding, closeButton)
            }
            missingId = R.id.close_button
        }
        throw NullPointerException("Missing required view with ID: "
                .plus(root.resources.getResourceName(missingId)))
    }
}
