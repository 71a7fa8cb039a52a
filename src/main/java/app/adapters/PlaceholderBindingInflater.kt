/*
 * Inflates the loading placeholder layout into an ItemPlaceholderBinding, in the three-argument
 * function shape that inflateBinding-style helpers expect; the companion keeps one shared
 * instance.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torribex.live.R
import com.torribex.live.databinding.ItemPlaceholderBinding

class PlaceholderBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPlaceholderBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPlaceholderBinding {
        val root: View? = inflater.inflate(R.layout.item_loading, parent, false)
        // inflate is always told not to attach, so attaching happens here through addView; when
        // attachToParent is true the parent must not be null, or !! throws.
        if (attachToParent) {
            parent!!.addView(root)
        }
        if (root == null) {
            throw NullPointerException("rootView")
        }
        return ItemPlaceholderBinding(root as FrameLayout)
    }

    companion object {
        val inflater = PlaceholderBindingInflater()
    }
}
