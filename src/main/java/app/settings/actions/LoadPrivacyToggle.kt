package app.settings.actions

import kotlinx.coroutines.flow.first
import app.flow.MappedFlow
import com.torribex.live.presentation.viewmodels.settings.SettingsViewModel

internal suspend fun SettingsViewModel.LoadPrivacyToggle() {
    // Takes the first mapped value of the profile flow
    val anonymous = MappedFlow(profileUseCase.getProfileInfo(false), 6).first()
    // Updates the state once per call with the value read above.
    updateState(StoriesPageLoader(anonymous))
}
