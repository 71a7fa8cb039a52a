/*
 * Converts a BlockedUser to a BlockedUserItem, joining name and surname with one space.
 */
package app.settings.actions

import app.drawable.BlockedUserItem
import com.torribex.live.domain.models.BlockedUser

fun BlockedUser.mapBlockedUser(): BlockedUserItem {
    return BlockedUserItem(uuid, "$name $surname", avatar, login)
}
