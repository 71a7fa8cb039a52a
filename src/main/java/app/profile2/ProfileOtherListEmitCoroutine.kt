/*
 * Emits the given subscription list unchanged on toastEvents.
 */
package app.profile2

import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

internal suspend fun ProfileOtherViewModel.profileOtherListEmit(list: List<UserSubscription>) {

	toastEvents.emit(list)
}
