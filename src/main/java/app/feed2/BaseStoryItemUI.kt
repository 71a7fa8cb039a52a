/*
 * Base for story entries compared by a diffing list. isSame matches by id alone, while
 * isSameContent uses the final equals, which weighs every field except urlPath. Subclasses cannot
 * override these, so every story item diffs the same way.
 */
package app.feed2

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.MediaType

abstract class BaseStoryItemUI(
    val id: String,
    val uuid: String,
    val urlPath: String,
    val mediaType: MediaType,
    val title: String,
    val caption: String?
) : DiffItem {

    /**
     * Returns null whatever is passed, so no key is offered.
     */
    final override fun getKey(other: Any?): Any? = null

    // urlPath is not part of equality
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match means two different subclasses with identical fields are never
        // equal.
        if (javaClass != other?.javaClass) return false
        other as BaseStoryItemUI
        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (mediaType != other.mediaType) return false
        if (title != other.title) return false
        return caption == other.caption
    }

    /**
     * Built from the same fields as equals, leaving out urlPath, so equal items always hash alike.
     */
    final override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (caption?.hashCode() ?: 0)
        return result
    }

    final override fun isSame(item: DiffComparable): Boolean {
        return item is BaseStoryItemUI && item.id == this.id
    }
    final override fun isSameContent(item: DiffComparable): Boolean = item is BaseStoryItemUI && item == this

}
