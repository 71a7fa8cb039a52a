/*
 * Favorite post entry for list diffing: identity is decided by uuid alone, while content equality
 * uses the data-class equals over uuid, contentUrl and type.
 */
package app.favorites

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class FavoritePostItem(
    val uuid: String,
    val contentUrl: String,
    val type: FavoriteType
) : DiffItem {

    override fun isSame(item: DiffComparable): Boolean {
        return item is FavoritePostItem
                && item.uuid == uuid
    }

    /**
     * No change payload key is produced for any payload.
     */
    override fun getKey(payload: Any?): Any? {
        return null
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is FavoritePostItem
                && item == this
    }
}
