/*
 * Stores the UUID from the given profile info in profileUuid.
 */
package app.profile2

import com.torribex.live.domain.models.OtherProfileInfo

internal suspend fun ProfileOtherBaseViewModel.profileOtherUuid(it: OtherProfileInfo) {

	profileUuid = it.profileInfo.uuid
}
