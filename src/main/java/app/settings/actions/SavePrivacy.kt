/*
 * Sends the private flag to the profile service as a ProfileChangePrivacyRequest; no event is
 * emitted and no state is updated.
 */
package app.settings.actions

import com.torribex.live.data.models.requests.ProfileChangePrivacyRequest
import com.torribex.live.presentation.viewmodels.settings.PrivacyViewModel

suspend fun savePrivacy(viewModel: PrivacyViewModel, private: Boolean) {
    with(viewModel) {
        repository.profileService.changePrivacy(ProfileChangePrivacyRequest(private))
    }
}
