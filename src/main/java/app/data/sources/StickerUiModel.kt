/*
 * Holds a sticker's uuid and URL path as a list item for diffing. Equality and hashing cover both
 * fields. isSame matches items by uuid alone, while isSameContent requires full equality, so a
 * changed urlPath under the same uuid counts as the same item with new content.
 */
package app.data.sources

import app.adapters.DiffComparable
import app.adapters.DiffItem

class StickerUiModel(
    val uuid: String,
    val urlPath: String,
) : DiffItem {
    /**
     * Returns null for every argument, so no item supplies a key through this method.
     */
    override fun getKey(obj: Any?): Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerUiModel) return false

        if (uuid != other.uuid) return false
        if (urlPath != other.urlPath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // Combines the two field hashes with the usual 31 multiplier, keeping hashCode consistent
        // with equals.
        result = 31 * result + urlPath.hashCode()
        return result
    }

    override fun toString(): String = "StickerUiModel(uuid=$uuid, urlPath=$urlPath)"

    override fun isSame(item: DiffComparable): Boolean {
        return item is StickerUiModel && uuid == item.uuid
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is StickerUiModel && this == (item)
    }
}
