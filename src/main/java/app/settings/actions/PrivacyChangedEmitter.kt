/*
 * Emits the PrivacyChanged object on the privacy view model's events and does nothing else.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.PrivacyViewModel

public suspend fun PrivacyChangedEmitter(viewModel: PrivacyViewModel) {
    viewModel.events.emit(PrivacyChanged)
}
