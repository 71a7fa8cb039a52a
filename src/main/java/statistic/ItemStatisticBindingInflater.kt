/*
 * Creates an ItemStatisticBinding by inflating item_statistic, optionally adding it to the parent,
 * then finding its primary and amount text views. Each missing view raises NullPointerException
 * naming the resource, and the root must be a FrameLayout.
 */
package statistic

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.databinding.ItemStatisticBinding

object ItemStatisticBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemStatisticBinding {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ItemStatisticBinding {
        // Attach is false so the call returns the inflated root, which is then added manually only
        // when p2 is true.
        val view = p0.inflate(R.layout.item_statistic, p1, false)
        if (p2) {
            // Passing p2 true with a null parent throws at this assertion.
            p1!!.addView(view)
        }
        // Both views must be present, since a null result throws rather than producing a partial
        // binding.
        val primaryTextView: MaterialTextView =
            ViewBindings.findChildViewById<View>(view, R.id.itemHolderStatisticPrimaryTextMaterialTextView) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.itemHolderStatisticPrimaryTextMaterialTextView)))
        val amountTextView: MaterialTextView =
            ViewBindings.findChildViewById<View>(view, R.id.itemHolderStatisticAmountMaterialTextView) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.itemHolderStatisticAmountMaterialTextView)))
        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        return ItemStatisticBinding(view as FrameLayout, primaryTextView, amountTextView)
    }

}
