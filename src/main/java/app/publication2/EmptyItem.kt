/*
 * Placeholder item that is never the same as any other item, with a fresh key on each call.
 */
package app.publication2

import app.adapters.DiffComparable

object EmptyItem : StoryItemCallback {
    override fun getKey(dumped: Any?): Any = Any()
    override fun isSame(item: DiffComparable): Boolean = false
    override fun isSameContent(item: DiffComparable): Boolean = false
}
