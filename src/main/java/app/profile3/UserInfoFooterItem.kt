/*
 * A user-info footer row in a diffable list: rows are the same item when nicknames match and
 * unchanged when all constructor properties are equal.
 */
package app.profile3

import app.adapters.DiffComparable
import app.adapters.DiffItem as ChatItem

data class UserInfoFooterItem(
    val avatar: String,
    val nickname: String,
    val subscribersNumber: Long,
    val posts: Long,
    val subscribedTimestamp: Long,
) : ChatItem {

    override fun isSame(item: DiffComparable): Boolean {
        return item is UserInfoFooterItem && nickname == item.nickname
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is UserInfoFooterItem && this == item
    }

    /**
     * Returns null regardless of newItem.
     */
    override fun getKey(newItem: Any?): Any? {
        return null
    }
}
