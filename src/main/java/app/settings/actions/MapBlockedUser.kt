package app.settings.actions

import app.albevik.AlbevikItem
import com.torribex.live.domain.models.BlockedUser

internal fun BlockedUser.MapBlockedUser(): AlbevikItem {
    // Positional arguments must follow AlbevikItem's order; name A and surname B give "A B".
    return AlbevikItem(
        uuid,
        "$name $surname",
        avatar,
        login,
        stories,
        comments,
    )
}
