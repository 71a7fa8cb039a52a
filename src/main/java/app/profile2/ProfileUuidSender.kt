/*
 * Takes the uuid from the given profile info and hands it to sendUuid on the repository behind the
 * view model's user provider.
 */
package app.profile2

import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

class ProfileUuidSender(
    private val viewModel: ProfileOtherViewModel,
    private val info: OtherProfileInfo
) {

    suspend fun send() {
        val uuid = info.profileInfo.uuid
        viewModel.userProvider.repository.sendUuid(uuid)
    }
}
