package items

import app.adapters.DiffComparable
import app.adapters.DiffItem

/**
 * The single row shown in place of a profile's content when the profile can't be loaded or is
 * blocked (ProfileOtherViewModel.loadProfile).
 */
object UnavailableProfileItem : DiffItem {

    override fun isSame(item: DiffComparable): Boolean = item is UnavailableProfileItem

    override fun isSameContent(item: DiffComparable): Boolean = item is UnavailableProfileItem
}
