package app.ui.search.items

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.ProfileItem

/**
 * A row of the top profiles (SearchViewHolder, view type 2): the profile, its subscribers count,
 * and its place now and before, which the row's up/down marker compares.
 */
data class RankedUserListItem(
    val profile: ProfileItem,
    val count: Int,
    val rank: Int,
    val previousRank: Int,
) : DiffItem {

    override fun isSame(item: DiffComparable): Boolean = item is RankedUserListItem && item.profile.uuid == profile.uuid

    override fun isSameContent(item: DiffComparable): Boolean = item == this
}
