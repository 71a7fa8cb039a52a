package app.settings2

import app.adapters.DiffComparable

/**
 * There is one shared instance, so any spacer always matches any other spacer.
 */
object SettingsSpacerItem : SettingsItem {
    override fun isSame(item: DiffComparable): Boolean {
        return item is SettingsSpacerItem
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is SettingsSpacerItem
    }

    override fun getChangePayload(diff: Any): Any? = null
}
