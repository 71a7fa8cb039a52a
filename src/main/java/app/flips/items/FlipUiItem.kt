/*
 * Carries the four strings a flip carousel entry needs and tells the list differ whether two
 * entries are the same flip and whether anything in them changed.
 */
package app.flips.items

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.Flips

data class FlipUiItem(
    val uniqueUuid: String,
    val uuid: String,
    val userUuid: String,
    val preview: String

) : DiffItem {
    constructor(flips: Flips) : this(
        flips.uniqueUuid,
        flips.uuid,
        flips.userUUID,
        flips.media.first().preview
    )

    override fun getKey(payload: Any?): Any? {
        return null
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is FlipUiItem && item.uniqueUuid == uniqueUuid
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is FlipUiItem && this == item
    }
}
