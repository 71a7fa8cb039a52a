/*
 * Video entry for a diff-based list; as a data class, its equality covers path, content type and
 * duration, which isSameContent relies on.
 */
package app.holders

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.ContentType

data class VideoContentItem(
    val path: String,
    val contentType: ContentType,
    val duration: Long,
) : DiffItem {

    override fun isSame(item: DiffComparable): Boolean = item is VideoContentItem

    override fun isSameContent(item: DiffComparable): Boolean =
        item is VideoContentItem && item == this

    /**
     * Null means no per-field change key is ever supplied.
     */
    override fun getKey(value: Any?): Any? = null
}
