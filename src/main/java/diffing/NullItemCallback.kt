/*
 * Single placeholder diff item that matches only itself, both for identity and for content, and
 * supplies no payload key.
 */
package diffing

import app.adapters.DiffComparable
import app.adapters.DiffItem as ChatItem

object NullItemCallback : ChatItem {
    override fun isSame(item: DiffComparable): Boolean {
        return item is NullItemCallback
    }

    override fun getKey(payload: Any?): Any? {
        return null
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is NullItemCallback
    }
}
