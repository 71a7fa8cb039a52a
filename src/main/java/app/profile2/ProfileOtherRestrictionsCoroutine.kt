/*
 * Fetches restrictions for the value held in profileUuidState and emits them on
 * _navigationEvents2. The cast throws if that value is null or not a String.
 */
package app.profile2

import com.torribex.live.domain.models.Restrictions
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

internal suspend fun ProfileOtherViewModel.profileOtherRestrictions() {
	val uuid: String = profileUuidState.value as String
	val result: Restrictions = subscriptionRepository.getUserRestrictions(uuid)
	_navigationEvents2.emit(result)
}
