/*
 * Casts a SearchItem to ProfileItem, and an item that is not a ProfileItem throws
 * ClassCastException.
 */
package app.flow.mapping

import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.domain.models.SearchItem

suspend fun searchItemToProfile(item: SearchItem): ProfileItem {
    return item as ProfileItem
}
