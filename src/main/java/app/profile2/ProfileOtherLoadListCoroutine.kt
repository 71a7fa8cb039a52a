/*
 * Emits the result of analytics.E() on refreshSignal.
 */
package app.profile2

import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

internal suspend fun ProfileOtherViewModel.profileOtherLoadList() {

	refreshSignal.emit(analytics.E())
}
