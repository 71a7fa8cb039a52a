/*
 * Adapter delegate for flip carousel rows. It claims only FlipUiItem items, inflates item_flip for
 * each row, and its Holder shows the item's preview and reports taps.
 */
package app.flips.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.loadImageDefault
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * The start screen's flips carousel row (the first commit's ItemDelegate kind 14 with ItemViewHolder's
 * view type 6): the flip's preview; a tap hands the flip's item to [onClick].
 */
class FlipCarouselDelegate(private val onClick: (FlipUiItem) -> Unit) : AdapterDelegate() {

    /**
     * The layout id doubles as the view type.
     */
    override fun getItemViewType(): Int = R.layout.item_flip

    override fun isForViewType(item: DiffComparable?): Boolean = item is FlipUiItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_flip, parent, false)
        // ViewBinding has the single method getRoot, so this lambda binding just returns the
        // inflated view.
        return Holder(ViewBinding { view })
    }

    inner class Holder(binding: ViewBinding) : ListUpdate(binding) {
        override fun bind(item: DiffItem) {
            // The cast throws for any other item; isForViewType keeps other items out.
            item as FlipUiItem
            binding.root.findViewById<ImageView>(R.id.image).loadImageDefault(item.preview, true)
            binding.root.setOnClickListener { onClick(item) }
        }

        /**
         * Payloads are ignored, so a partial update rebinds the whole row: the image loads again
         * and the listener is set again.
         */
        override fun applyUpdates(item: DiffItem, payloads: List<Any?>) = bind(item)
    }
}
