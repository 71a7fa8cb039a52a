/*
 * Screen event carrying a profile's uuid and its ProfileIdType.
 */
package app.comments4

import com.torribex.live.presentation.fragments.profile.ProfileIdType

class OpenProfileEvent(
    val uuid: String,
    val profileIdType: ProfileIdType
) : ScreenEvent
