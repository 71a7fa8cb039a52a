/*
 * Saves avatar, login and profile info through the view model, then sends one combined Success or
 * Error on saveEvents.
 */
package app.profile.work

import app.common.binding.MentionUtils
import com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel

suspend fun saveEditedProfile(
    viewModel: EditProfileViewModel,
    nickname: String,
    name: String,
    surname: String,
    description: String,
    link: String
){
    // Each result is stored before the check, so all three saves run even if an earlier one
    // returns false.
    val isAvatarSavedSuccess = viewModel.saveAvatar(viewModel.avatarState.value)

    val isLoginSavedSuccess = viewModel.saveLogin(nickname)
    val trimmedName = MentionUtils.trimSeparators(name)
    val trimmedSurname = MentionUtils.trimSeparators(surname)
    val isInfoSavedSuccess = viewModel.saveProfile(trimmedName, trimmedSurname, description, link)
    // Error is sent only when all three saves returned false.
    if (isLoginSavedSuccess || isInfoSavedSuccess || isAvatarSavedSuccess) {

        viewModel.saveEvents.send(ProfileEvent.Success)
    } else {
        viewModel.saveEvents.send(ProfileEvent.Error)

    }
}
