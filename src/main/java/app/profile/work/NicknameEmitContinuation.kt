/*
 * Emits the given value into the view model's avatarState.
 */
package app.profile.work

import com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel

suspend fun emitNickname(viewModel: EditProfileViewModel, value: String) =
    viewModel.avatarState.emit(value)
