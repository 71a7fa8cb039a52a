/*
 * Emits PersonalInfoEvent.Refresh on navigationEvents, the same event saveBirthDate sends after
 * saving.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel

suspend fun refreshPersonalInfo(viewModel: PersonalInfoViewModel) {
    with(viewModel) {
        navigationEvents.emit(PersonalInfoEvent.Refresh)
    }
}
