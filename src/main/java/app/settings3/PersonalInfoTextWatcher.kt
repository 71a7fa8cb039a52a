/*
 * Validates personal-info input as it is typed, and does so only in onTextChanged. Index 0
 * classifies an email and writes the result to emailErrorState. Any other index parses a
 * dd.MM.yyyy birth date and either forwards it to the view model or sets ageValidState to false.
 */
package app.settings3

import com.torribex.live.presentation.fragments.settings.PersonalInfoFragment

class PersonalInfoTextWatcher(
    val fragment: PersonalInfoFragment,
    val watcherIndex: Int
) : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (watcherIndex) {
            0 -> {
                val viewModel = fragment.viewModel
                // Null text is treated as empty, which yields OLD_EMAIL.
                val newEmail = s?.toString() ?: ""
                val state = when {
                    // The length check comes first, so a string over 200 characters is
                    // INVALID_EMAIL even if it equals the stored email.
                    newEmail.length > 200 -> app.settings.actions.EmailValidationState.INVALID_EMAIL
                    newEmail == viewModel.profileSettingsState.value.email || newEmail.isEmpty() ->
                        app.settings.actions.EmailValidationState.OLD_EMAIL
                    android.util.Patterns.EMAIL_ADDRESS.matcher(newEmail).matches() ->
                        app.settings.actions.EmailValidationState.EMAIL_VALID
                    else -> app.settings.actions.EmailValidationState.INVALID_EMAIL
                }
                viewModel.emailErrorState.value = state
            }
            else -> {
                val viewModel = fragment.viewModel
                // Null input becomes the string "null", which has four characters, so it fails the
                // length check.
                val input = s.toString()
                // Short forms such as "1.2.2000" (8 characters) are rejected before parsing.
                if (input.length < 10) {
                    viewModel.ageValidState.value = false
                    return
                }
                // Leniency is turned off, so "32.01.2000" is rejected rather than read as
                // 1 February 2000.
                val sdf = java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault())
                sdf.isLenient = false
                try {
                    val pos = java.text.ParsePosition(0)
                    val birthDate = sdf.parse(input, pos)
                    // Parsing may stop early, so a leftover suffix as in "01.02.2000x" leaves
                    // pos.index at 10 rather than 11, and the input is rejected.
                    if (birthDate == null || pos.index != input.length) {
                        throw java.text.ParseException(input, pos.errorIndex)
                    }
                    // The current moment in the default time zone is the upper bound.
                    val minValidDate = java.util.Calendar.getInstance(java.util.TimeZone.getDefault()).time
                    
                    // A date that is not before now marks the age invalid.
                    if (birthDate.before(minValidDate)) {
                        viewModel.onBirthDateChanged(birthDate)
                    } else {
                        viewModel.ageValidState.value = false
                    }
                } catch (e: Exception) {
                    // Any parse failure, including the one thrown above, marks the age invalid.
                    viewModel.ageValidState.value = false
                }
            }
        }
    }

    override fun afterTextChanged(s: android.text.Editable?) {
        // No-op
    }

    private fun onTextChangedSkipped(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    private fun onTextChangedIgnored(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    private fun onEditableSkipped(s: android.text.Editable?) {
        // No-op
    }

    private fun onEditableIgnored(s: android.text.Editable?) {
        // No-op
    }
}
