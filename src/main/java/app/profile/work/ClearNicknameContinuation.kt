/*
 * Clears the edit-profile avatarState by emitting an empty string.
 */
package app.profile.work

import com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel

suspend fun clearNickname(viewModel: EditProfileViewModel) =
    viewModel.avatarState.emit("")
