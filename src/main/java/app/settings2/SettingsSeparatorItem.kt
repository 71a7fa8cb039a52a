/*
 * Settings separator identified by its Int text value. Because text is its only field, equal text
 * also means equal content.
 */
package app.settings2

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class SettingsSeparatorItem(val text: Int) : DiffItem {
    override fun isSame(item: DiffComparable): Boolean {
        return item is SettingsSeparatorItem && item.text == text
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is SettingsSeparatorItem && item == this
    }

    override fun getKey(diff: Any?): Any? = null
}
