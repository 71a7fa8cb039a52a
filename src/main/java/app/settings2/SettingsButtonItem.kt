/*
 * Settings row holding a title, a click action and a warning flag. For diffing, rows with equal
 * titles count as the same item.
 */
package app.settings2

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class SettingsButtonItem(val title: String, val onClick: () -> Unit, val isWarn: Boolean = false) : DiffItem {
    override fun isSame(item: DiffComparable): Boolean {
        return item is SettingsButtonItem && item.title == title
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        // Data-class equality includes the onClick lambda, so a new lambda instance makes the
        // content count as changed.
        return item is SettingsButtonItem && item == this
    }

    override fun getKey(diff: Any?): Any? = null
}
