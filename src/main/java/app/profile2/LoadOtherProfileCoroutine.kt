package app.profile2

import app.flow.FlowCollectAction
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

/**
 * The body of LoadOtherProfile and EmitUuid (Kotlin suspend lambdas that can't compile): the
 * profile's link, when not empty, goes to infoEvents, whose copyLinkEvents the fragment copies.
 */
internal suspend fun loadOtherProfile(viewModel: ProfileOtherViewModel, profileInfo: OtherProfileInfo) {
	viewModel.catchError(
		FlowCollectAction<String>(
			viewModel.notificationRepository.observe(profileInfo.profileInfo.uuid).filter { it.isNotEmpty() },
			{ viewModel.infoEvents.emit(it) },
			1
		)
	).collect()
}
