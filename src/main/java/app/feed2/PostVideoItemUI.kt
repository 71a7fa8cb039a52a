package app.feed2

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class PostVideoItemUI(
    val id: String,
    val uuid: String,
    val preview: String?
) : DiffItem {

    override fun getKey(other: Any?): Any? = null

    override fun isSame(item: DiffComparable): Boolean {
        return item is PostVideoItemUI && item.id == this.id
    }
    /**
     * The generated equals covers id, uuid and the nullable preview.
     */
    override fun isSameContent(item: DiffComparable): Boolean = item is PostVideoItemUI && item == this
}
