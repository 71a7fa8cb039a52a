/*
 * Saves a new birth date with the currently selected gender code, then emits a refresh event.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel

suspend fun saveBirthDate(viewModel: PersonalInfoViewModel, birthDate: String) {
    with(viewModel) {
        // changeProfileSettings takes both fields, so the current gender is sent unchanged.
        val sex = genderState.value.code
        accountRepository.changeProfileSettings(sex, birthDate)
        navigationEvents.emit(PersonalInfoEvent.Refresh)
    }
}
