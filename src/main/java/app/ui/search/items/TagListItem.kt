package app.ui.search.items

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.TagItem

/** A tag row of the search screen (SearchViewHolder, view type 1); the same tag is the same row. */
data class TagListItem(val tagItem: TagItem) : DiffItem {

    override fun isSame(item: DiffComparable): Boolean = item is TagListItem && item.tagItem.tag == tagItem.tag

    override fun isSameContent(item: DiffComparable): Boolean = item == this
}
