/*
 * Single spacer row. Any spacer matches any other spacer for both identity and content, so the
 * diff never sees a change between spacers.
 */
package app.settings2

import app.adapters.DiffComparable
import app.adapters.DiffItem

object SettingsSpacerItem : DiffItem {
    override fun isSame(item: DiffComparable): Boolean {
        return item is SettingsSpacerItem
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is SettingsSpacerItem
    }

    override fun getKey(diff: Any?): Any? = null
}
