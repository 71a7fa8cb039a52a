/*
 * Spreads the share items across the dialog width once the list has been laid out. On the first
 * layout change it unregisters itself, then binds and measures the first six items with freshly
 * created view holders. From these it works out the width left after five items, their spacing and
 * half of the sixth. Negative free space swaps in a tighter spacing decoration. Positive free
 * space may add extra spacing and stores a per-item width on the dialog. Finally the full item
 * list is handed to the dialog's adapter.
 */
package app.shareapps

import android.view.View
import app.adapters.DiffComparable
import app.adapters.ListUpdate
import com.torribex.live.R
import com.torribex.live.databinding.DialogShareAppsBinding
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog

class ShareAppsLayoutListener(
    private val dialog: ShareAppsDialog,
    private val items: List<DiffComparable>,
    private val baseMargin: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first so this measuring pass runs only once.
        v.removeOnLayoutChangeListener(this)

        val adapters = dialog.emptyStateHolder
        val binding = dialog.binding as DialogShareAppsBinding
        val rv = binding.rvApps
        val padding = dialog.requireContext().resources.getDimensionPixelSize(R.dimen.start_share_apps_n_button)
        // Width inside the start and end padding; for example, a 1080 px root with 40 px padding
        // leaves 1000.
        val availableWidth = binding.root.width - (padding * 2)

        val widths = mutableListOf<Int>()
        var lastItemButtonsWidth = 0

        // Measures the first six items; the width of the sixth is kept apart from the others.
        var i = 0
        // items must hold at least six entries, each matching some holder creator, or the indexing
        // and first() throw.
        while (i < 6) {
            val item = items[i]
            val holder = adapters.first { it.matches(item) }
            val type = holder.type
            val vh = dialog.adapter.b(rv, type) as ListUpdate
            vh.bind(item)
            // measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural width.
            vh.itemView.measure(0, 0)
            val width = vh.itemView.measuredWidth
            if (i == 5) {
                lastItemButtonsWidth = width
            } else {
                widths.add(width)
            }
            i++
        }

        val totalWidth = widths.sum()
        val horizontalSpaces = totalWidth + (dialog.requireContext().resources.getDimensionPixelSize(R.dimen.share_apps_item_spacing) * widths.size)
        // Example: five widths summing 700 with 10 px spacing give 750; with a 100 px sixth item
        // and 1000 available, free space is 1000 − 750 − 50 = 200, so interItemSpace is 40.
        val freeSpaceRaw = availableWidth - horizontalSpaces - (lastItemButtonsWidth / 2)
        val interItemSpace = freeSpaceRaw / 5

        // Exactly zero free space matches neither branch and leaves the decoration and
        // selectedCount unchanged.
        when {
            freeSpaceRaw < 0 -> {
                val itemSizeChange = dialog.requireContext().resources.getDimensionPixelSize(R.dimen.share_apps_item_spacing) + interItemSpace
                rv.e0()
                rv.g(ShareAppsDialog.createSpacingDecoration(itemSizeChange))
            }
            freeSpaceRaw > 0 -> {
                // Each width is raised to at least baseMargin + interItemSpace; maxSpace is how
                // much of the free space that widening uses up.
                val extraWidths = widths.mapTo(mutableListOf()) { kotlin.comparisons.maxOf(it, baseMargin + interItemSpace) }
                val extraSpace = extraWidths.sum() + (dialog.requireContext().resources.getDimensionPixelSize(R.dimen.share_apps_item_spacing) * widths.size)
                val maxSpace = extraSpace - horizontalSpaces
                // Only the space the widening leaves over, split five ways, becomes extra
                // decoration spacing.
                if (maxSpace < freeSpaceRaw) {
                    val additionalSpace = (freeSpaceRaw - maxSpace) / 5
                    rv.g(ShareAppsDialog.createSpacingDecoration(additionalSpace))
                }
                // Holder creators read this width back through the providers of kinds 1 to 4.
                dialog.selectedCount = baseMargin + interItemSpace
            }
        }

        dialog.adapter.B(items)
    }
}
