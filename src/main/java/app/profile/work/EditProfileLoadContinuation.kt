/*
 * Sends ProfileEvent.Success on saveEvents and does nothing else.
 */
package app.profile.work

import com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel

suspend fun loadEditProfile(viewModel: EditProfileViewModel) = viewModel.saveEvents.send(ProfileEvent.Success)
