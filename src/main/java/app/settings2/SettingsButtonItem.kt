package app.settings2

import app.adapters.DiffComparable
import app.adapters.DiffItem

/**
 * Identity is the label text alone, so two buttons with equal text count as the same row.
 */
data class SettingsButtonItem(val text: String, val block: () -> Unit, val isRed: Boolean) : DiffItem {
    override fun isSame(item: DiffComparable): Boolean {
        return item is SettingsButtonItem && item.text == text
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is SettingsButtonItem && item == this
    }

    override fun getKey(diff: Any?): Any? = null
}
