/*
 * Creates a HeaderStatisticListBinding by inflating header_statistic_list, optionally adding it to
 * the parent, then looking up its primary and amount text views. A missing view raises
 * NullPointerException naming the resource, and the root must be a FrameLayout.
 */
package statistic

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.databinding.HeaderStatisticListBinding

object HeaderStatisticBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> HeaderStatisticListBinding {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): HeaderStatisticListBinding {
        // Inflating with attach set to false returns the layout root itself rather than the
        // parent, which the lookups and the cast below depend on.
        val view = p0.inflate(R.layout.header_statistic_list, p1, false)
        if (p2) {
            // Requesting attachment with a null parent throws here.
            p1!!.addView(view)
        }
        // The lookup searches the inflated view's children, and a missing view ends inflation with
        // an exception instead of returning a partial binding.
        val primaryTextView: MaterialTextView =
            ViewBindings.findChildViewById<View>(view, R.id.holderHeaderStatisticPrimaryTextMaterialTextView) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.holderHeaderStatisticPrimaryTextMaterialTextView)))
        val amountTextView: MaterialTextView =
            ViewBindings.findChildViewById<View>(view, R.id.holderHeaderStatisticAmountMaterialTextView) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.holderHeaderStatisticAmountMaterialTextView)))
        // A root that is not a FrameLayout makes this cast throw ClassCastException.
        return HeaderStatisticListBinding(view as FrameLayout, primaryTextView, amountTextView)
    }

}
