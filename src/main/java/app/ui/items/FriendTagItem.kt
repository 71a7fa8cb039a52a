/*
 * Diff list entry for a friend tag: rows are matched by login alone, and counted unchanged only
 * when uuid and login both match.
 */
package app.ui.items

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class FriendTagItem(val uuid: String, val login: String) : DiffItem {

    override fun getKey(newItem: Any?): Any? {
        return null
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is FriendTagItem && item.login == login
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is FriendTagItem && item == this
    }
}
