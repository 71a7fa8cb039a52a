/*
 * Passes enabled to storyRepository for the loaded profile's UUID, or returns without calling it
 * when no profile is loaded.
 */
package app.profile2

import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

internal suspend fun ProfileOtherViewModel.profileOtherCheck(enabled: Boolean) {
	val profileUuid: String = profileInfoState.value?.profileInfo?.uuid ?: return
	storyRepository.update(profileUuid, enabled)
}
