/*
 * Emits PrivacyEvent.Refresh on the privacy view model's navigationEvents stream.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.PrivacyViewModel

suspend fun refreshPrivacy(viewModel: PrivacyViewModel) {
    with(viewModel) {
        navigationEvents.emit(PrivacyEvent.Refresh)
    }
}
