/*
 * Emits the given string on _followingEvents; profileOtherInfo calls it with notification strings.
 */
package app.profile2

import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

internal suspend fun ProfileOtherViewModel.profileOtherStringEmit(it: String) {

	_followingEvents.emit(it)
}
