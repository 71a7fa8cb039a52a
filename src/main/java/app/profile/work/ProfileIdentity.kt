/*
 * Request identifying a profile by a nullable id plus its id type.
 */
package app.profile.work

import com.torribex.live.presentation.fragments.profile.ProfileIdType

class ProfileIdentity(
    val id: String?,
    val profileIdType: ProfileIdType
) : Request
