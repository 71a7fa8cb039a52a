/*
 * Sends a request through the block repository using the callback's target, uuid and it, then
 * emits the returned BaseResult on errorEvents. The cast throws unless target is a String.
 */
package app.profile2

import app.comments.actions.FeedCallbackBase
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

internal suspend fun ProfileOtherViewModel.profileOtherRequest(requestData: FeedCallbackBase, uuid: String, it: String) {

	val result: BaseResult = blockRepository.repository.request(requestData.target as String, uuid, it)
	errorEvents.emit(result)
}
