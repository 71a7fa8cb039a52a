/*
 * Follows the given profile through followRepository, using its profileInfo UUID.
 */
package app.profile2

import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

internal suspend fun ProfileOtherViewModel.profileOtherFetch(it: OtherProfileInfo) {

	followRepository.follow(it.profileInfo.uuid)
}
