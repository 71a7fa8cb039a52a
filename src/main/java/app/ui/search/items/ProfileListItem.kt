package app.ui.search.items

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.ProfileItem

/**
 * A profile row of the search screen (SearchViewHolder, view type 0); the same profile is the
 * same row.
 */
data class ProfileListItem(val profile: ProfileItem) : DiffItem {

    override fun isSame(item: DiffComparable): Boolean = item is ProfileListItem && item.profile.uuid == profile.uuid

    override fun isSameContent(item: DiffComparable): Boolean = item == this
}
