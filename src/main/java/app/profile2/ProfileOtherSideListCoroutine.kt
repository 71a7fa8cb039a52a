/*
 * Emits the given subscription list unchanged on restrictionsSignal.
 */
package app.profile2

import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

internal suspend fun ProfileOtherViewModel.profileOtherSideList(list: List<UserSubscription>) {

	restrictionsSignal.emit(list)
}
