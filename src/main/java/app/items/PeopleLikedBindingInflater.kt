/*
 * Builds the liked-people row binding by hand. It inflates item_people_liked detached and adds it
 * to the parent only when asked. It then looks up the labelsHolder child and wraps it with
 * LabeledViewsBinding.bindShapeAndLabels. As a function object, it can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) factory is expected.
 */
package app.items

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.ItemPeopleLikedBinding
import app.ui.binding.LabeledViewsBinding
import com.torribex.live.R

internal object PeopleLikedBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPeopleLikedBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): ItemPeopleLikedBinding {
        val root = layoutInflater.inflate(R.layout.item_people_liked, viewGroup, false)
        if (attachToParent)
            // With attachToParent true, a null viewGroup fails here with a NullPointerException.
            viewGroup!!.addView(root)
        val labelsHolder: View? = ViewBindings.findChildViewById(root, R.id.labelsHolder)
        if (labelsHolder == null) {
            val missingId = root.resources.getResourceName(R.id.labelsHolder)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val labels = LabeledViewsBinding.bindShapeAndLabels(labelsHolder)
        return ItemPeopleLikedBinding(root as FrameLayout, labels)
    }
}
