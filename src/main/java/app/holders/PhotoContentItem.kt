/*
 * Photo entry for a diff-based list, identified by its path and carrying mutable selection state.
 * isSame matches photos by path alone. isSameContent uses full equality over path, content type
 * and the three mutable fields. getKey reports which single selection field differs from another
 * photo.
 */
package app.holders

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.ContentType

class PhotoContentItem(
    val path: String,
    val contentType: ContentType,
    var isMultiselectedEnable: Boolean,
) : DiffItem {

    var isSelected: Boolean = false
    var selectedNumber: Int = 0

    override fun isSame(item: DiffComparable): Boolean =
        item is PhotoContentItem && item.path == path

    override fun isSameContent(item: DiffComparable): Boolean =
        item is PhotoContentItem && item == this

    /**
     * Checks the fields in a fixed order and reports only the first difference. If both isSelected
     * and selectedNumber differ, for example false against true and 0 against 2, the result is
     * BooleanHolder(true). A non-photo, or a photo with no difference, gives null.
     */
    override fun getKey(value: Any?): Any? = when {
        value !is PhotoContentItem -> null
        value.isSelected != isSelected -> BooleanHolder(value.isSelected)
        value.isMultiselectedEnable != isMultiselectedEnable -> ObjectHolder(value.isMultiselectedEnable)
        value.selectedNumber != selectedNumber -> IntHolder(value.selectedNumber)
        else -> null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoContentItem) return false
        if (path != other.path) return false
        if (contentType != other.contentType) return false
        if (isSelected != other.isSelected) return false
        if (isMultiselectedEnable != other.isMultiselectedEnable) return false
        return selectedNumber == other.selectedNumber
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isMultiselectedEnable.hashCode()
        result = 31 * result + selectedNumber.hashCode()
        return result
    }

    override fun toString(): String =
        "PhotoContentItem(path=$path, contentType=$contentType, isSelected=$isSelected, " +
            "isMultiselectedEnable=$isMultiselectedEnable, selectedNumber=$selectedNumber)"
}
