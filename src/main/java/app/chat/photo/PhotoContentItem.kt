/*
 * Wraps a PhotoContent as a diff-list item: equality and hash come from the wrapped content,
 * identity comes from the photo path, and a change in selection alone yields a BooleanFlag payload
 * so the tile can update without a full rebind.
 */
package app.chat.photo

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.presentation.viewmodels.common.PhotoContent

class PhotoContentItem(val photoContent: PhotoContent) : DiffItem {

    // Yields the new selection state as payload when only the selection changed.
    override fun getKey(o: Any?): Any? {
        if (o is PhotoContentItem) {
            if (o.photoContent.isSelected != photoContent.isSelected) {
                return BooleanFlag(o.photoContent.isSelected)
            }
        }
        // Any other difference, or an argument that is not a PhotoContentItem, gives null, which
        // means no partial payload.
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoContentItem) return false

        if (photoContent != other.photoContent) return false

        return true
    }

    override fun hashCode(): Int {
        return photoContent.hashCode()
    }

    /**
     * Two items with the same path but different selection count as the same item with changed
     * content, which is the case getKey's payload serves.
     */
    override fun isSame(item: DiffComparable): Boolean =
        item is PhotoContentItem && item.photoContent.path == photoContent.path

    override fun isSameContent(item: DiffComparable): Boolean =
        item is PhotoContentItem && item == this

    override fun toString(): String = "PhotoContentItem(photoContent=$photoContent)"
}
