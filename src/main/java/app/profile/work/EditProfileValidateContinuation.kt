/*
 * Sends NicknameFilled, true when avatarState currently holds a non-empty string.
 */
package app.profile.work

import com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel

suspend fun validateEditProfile(viewModel: EditProfileViewModel) = viewModel
    .saveEvents.send(NicknameFilled(viewModel.avatarState.value.isNotEmpty()))
