/*
 * Publishes the profile's isSubsReq value into the view model's loadingState2 flow, suspending
 * until emit returns.
 */
package app.profile2

import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

class SubsRequestEmitter(private val viewModel: ProfileOtherViewModel) {

    suspend fun emit(info: OtherProfileInfo) {
        viewModel.loadingState2.emit(info.profileInfo.isSubsReq)
    }
}
