/*
 * One thumbnail row. The one-argument constructor starts it loading and not uploaded. Diffing
 * treats an equal path as the same item and full equality as the same content.
 */
package app.thumbnail

import app.adapters.DiffComparable

data class ThumbnailItem(
    val path: String,
    val isLoading: Boolean,
    val isUploaded: Boolean
) : DiffComparable {
    constructor(path: String) : this(path, true, false)

    override fun isSame(item: DiffComparable): Boolean {
        return when (item) {
            is ThumbnailItem -> true.takeIf { this.path == item.path } ?: false
            else -> false
        }
    }

    override fun isSameContent(item: DiffComparable): Boolean =
        item is ThumbnailItem && this == item

}
