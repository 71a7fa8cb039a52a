/*
 * Collects notification strings for the loaded profile and passes each non-empty one to
 * profileOtherStringEmit, wrapped by catchError.
 */
package app.profile2

import app.flow.FlowCollectAction
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

internal suspend fun ProfileOtherViewModel.profileOtherInfo() {
	// Returns without subscribing when no profile info is loaded yet.
	val profileUuid: String = profileInfoState.value?.profileInfo?.uuid ?: return
	catchError(
		FlowCollectAction<String>(
			notificationRepository.observe(profileUuid).filter { it.isNotEmpty() },
			{ profileOtherStringEmit(it) },
			1
		)
	).collect()
}
