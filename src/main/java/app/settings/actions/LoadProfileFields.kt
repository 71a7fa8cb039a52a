/*
 * Loads the profile settings once, emits them, and derives the birth-date and gender states from
 * that same profile.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun loadProfileFields(viewModel: PersonalInfoViewModel) {
    with(viewModel) {
        profileRepository.getProfileSettings().also { profile ->
            profileSettingsState.emit(profile)

            val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // birthDate is read as yyyy-MM-dd, e.g. "1990-05-17"; a null parse result falls back
            // to the current date.
            birthDateState.value = dateFormatter.parse(profile.birthDate) ?: Date()

            // Sex code 1 gives MALE and 2 gives FEMALE; any other value, such as 0, gives
            // UNDEFINED.
            genderState.value = when (profile.sex) {
                1 -> Gender.MALE
                2 -> Gender.FEMALE
                else -> Gender.UNDEFINED
            }
        }
    }
}
