/*
 * Reloads the profile and stops if that fails. On success it updates access state, checks the
 * subscription, then launches profileOtherLoadList through launchSafeWithoutLoading.
 */
package app.profile2

import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

internal suspend fun ProfileOtherViewModel.profileOtherRefresh() {
	val result: Boolean = loadProfile()
	if (!result) return
	updateAccessState()
	checkSubscription()
	launchSafeWithoutLoading {
		profileOtherLoadList()
	}
}
