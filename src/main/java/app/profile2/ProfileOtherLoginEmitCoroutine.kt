/*
 * Emits the login from the given profile info into profileUuidState.
 */
package app.profile2

import com.torribex.live.domain.models.OtherProfileInfo

internal suspend fun ProfileOtherBaseViewModel.profileOtherLoginEmit(it: OtherProfileInfo) {

	profileUuidState.emit(it.profileInfo.login)
}
