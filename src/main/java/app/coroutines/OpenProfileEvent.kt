/*
 * Navigation event to a profile; openProfile passes ProfileIdType.UUID.
 */
package app.coroutines

import com.torribex.live.presentation.fragments.profile.ProfileIdType

class OpenProfileEvent(
    val id: String,
    val profileIdType: ProfileIdType
) : ScreenDirections
