/*
 * Swatch entry for diffed lists: identity is the colour value alone, while content equality also
 * compares the selection flag.
 */
package app.colors

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class ColorItem(
    val color: Int,
    var isSelected: Boolean = false
) : DiffItem {
    override fun isSame(item: DiffComparable): Boolean {
        return item is ColorItem && item.color == this.color
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is ColorItem && item.color == this.color && item.isSelected == this.isSelected
    }

}
