package app.profile2

import app.flow.FlowCollectAction
import app.profileoptions.FilteredFlow
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun ProfileOtherViewModel.profileOtherInfo() {
	// Returns without observing when no profile is loaded.
	val profileUuid: String = profileInfoState.value?.profileInfo?.uuid ?: return
	// collect() keeps this coroutine suspended while the flow runs.
	catchError(
		FlowCollectAction<String>(
			FilteredFlow(notificationRepository.observe(profileUuid), 2),
			{ profileOtherStringEmit(it) },
			1
		)
	).collect()
}
