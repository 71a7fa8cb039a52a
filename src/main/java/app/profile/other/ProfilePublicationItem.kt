/*
 * A profile publication row that is matched by uuid and compared by all of its fields for diffing.
 */
package app.profile.other

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.PublicationType

data class ProfilePublicationItem(
    val uuid: String,
    val media: List<Media>,
    val pinned: Boolean,
    val type: PublicationType
) : DiffItem {

    override fun getKey(item: Any?): Any? = null

    /**
     * Rows with equal uuid are the same item even when their media, pin state or type differ.
     */
    override fun isSame(item: DiffComparable): Boolean = item is ProfilePublicationItem && item.uuid == uuid

    /**
     * Data-class equality compares all four fields, so changing pinned alone counts as changed
     * content.
     */
    override fun isSameContent(item: DiffComparable): Boolean = item is ProfilePublicationItem && item == this
}
