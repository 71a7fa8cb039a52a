/*
 * Backs the personal info form. It loads the profile settings in init, validates a typed e-mail
 * and a typed birth date, and keeps gender and birth date for the screen's actions. The birth date
 * check runs in two steps: validateAge parses the text, then onBirthDateChanged stores the date
 * and requires an age of at least 14. A server report of an existing e-mail becomes
 * EMAIL_ALREADY_EXISTS, and the other states are written through the public State aliases.
 */
package com.torribex.live.presentation.viewmodels.settings

import app.auth.EmailVerifier
import app.settings.actions.PersonalInfoEvent
import app.stories2.BaseViewModel
import app.repository.ProfileRepository
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.ProfileSettings
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.settings.actions.EmailValidationState
import app.settings.actions.Gender

class PersonalInfoViewModel(
    val profileRepository: ProfileRepository,
    val accountRepository: ProfileRepository,
    val apiClient: EmailVerifier
) : BaseViewModel() {
    /**
     * Without replay, a Back event emitted while nothing collects is lost.
     */
    val navigationEvents = MutableSharedFlow<PersonalInfoEvent>()
    val navigationFlow = navigationEvents.asSharedFlow()

    /**
     * Starts as OLD_EMAIL, the state for an unchanged address.
     */
    private val _emailErrorFlow = MutableStateFlow(EmailValidationState.OLD_EMAIL)
    val emailErrorFlow = _emailErrorFlow.asStateFlow()

    private val _profileSettings = MutableStateFlow(ProfileSettings.empty())
    val profileSettingsFlow = _profileSettings.asStateFlow()

    private val _ageValidFlow = MutableStateFlow(true)
    val ageValidFlow = _ageValidFlow.asStateFlow()

    private val _isEmailVisibleFlow = MutableStateFlow(true)

    private val _genderFlow = MutableStateFlow(Gender.UNDEFINED)
    /**
     * Holds the current time until a birth date is set.
     */
    private val _birthDateFlow = MutableStateFlow(Date())

    /** The states under the names the screen's actions write (LoadProfileFields, SaveBirthDate). */
    val profileSettingsState get() = _profileSettings
    val emailErrorState get() = _emailErrorFlow
    val ageValidState get() = _ageValidFlow
    val genderState get() = _genderFlow
    val birthDateState get() = _birthDateFlow
    val birthdayValidationFlow get() = ageValidFlow

    init {
        launchSafe { _profileSettings.value = profileRepository.getProfileSettings() }
    }

    override fun handleServerError(serverApiException: ServerApiException): Boolean {
        // Both the 400 status and the EmailAlreadyExists message are needed. Anything else returns
        // false and leaves the e-mail state unchanged.
        val isServerErrorValid =
            serverApiException.statusCode == 400
                    && serverApiException.message == "EmailAlreadyExists"
        if (isServerErrorValid) {
            _emailErrorFlow.value = EmailValidationState.EMAIL_ALREADY_EXISTS
        }
        return isServerErrorValid
    }

    fun loadProfileFields() {
        launchSafe { app.settings.actions.loadProfileFields(this@PersonalInfoViewModel) }
    }

    fun goBack() = emitScoped(navigationEvents, PersonalInfoEvent.Back)

    /**
     * Checks a typed e-mail as PersonalInfoTextWatcher (index 0) does and keeps the result in
     * emailErrorState; true only for a new valid address, the one a code can be sent to.
     */
    fun checkIfEmailValid(email: String): Boolean {
        val state = when {
            // The length check comes first, so a 201-character string is invalid even if it equals
            // the saved address.
            email.length > 200 -> EmailValidationState.INVALID_EMAIL
            // Retyping the saved address or clearing the field gives OLD_EMAIL and false, not an
            // error state.
            email == _profileSettings.value.email || email.isEmpty() -> EmailValidationState.OLD_EMAIL
            android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches() -> EmailValidationState.EMAIL_VALID
            else -> EmailValidationState.INVALID_EMAIL
        }
        _emailErrorFlow.value = state
        return state == EmailValidationState.EMAIL_VALID
    }

    /**
     * Checks a birth date typed as dd.MM.yyyy as PersonalInfoTextWatcher (index 1) does: a whole
     * date before now is taken (onBirthDateChanged checks the age); a partial or unreadable one is
     * not valid.
     */
    fun validateAge(input: String) {
        // Fewer than 10 characters cannot hold dd.MM.yyyy, so a partly typed date is invalid
        // without parsing.
        if (input.length < 10) {
            _ageValidFlow.value = false
            return
        }
        try {
            // isLenient = false makes an impossible day such as 31.02 throw instead of rolling
            // into the next month, and the catch below turns that into invalid.
            val birthDate = java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault()).apply { isLenient = false }.parse(input)!!
            // The parsed date is midnight of that day, so today passes here and then fails the age
            // check. A day after today is invalid.
            if (birthDate.before(Calendar.getInstance(TimeZone.getDefault()).time)) {
                onBirthDateChanged(birthDate)
            } else {
                _ageValidFlow.value = false
            }
        } catch (e: Exception) {
            _ageValidFlow.value = false
        }
    }

    fun onGenderChanged(gender: Gender) {
        _genderFlow.value = gender
    }

    fun onBirthDateChanged(date: Date) {
        // The date is stored before the age check, so birthDateState holds it even when the age is
        // too low.
        _birthDateFlow.value = date

        val year = try {
            val dob = Calendar.getInstance(TimeZone.getDefault()).apply {
                timeInMillis = date.time
            }
            val today = Calendar.getInstance(TimeZone.getDefault())
            val currentDate: LocalDate =
                LocalDateTime.ofInstant(today.toInstant(), today.timeZone.toZoneId())
                    .toLocalDate()
            val birthDate: LocalDate =
                LocalDateTime.ofInstant(dob.toInstant(), dob.timeZone.toZoneId())
                    .toLocalDate()
            // Period.between counts whole years between local dates in the default zone: one day
            // before the 14th birthday gives 13, and the birthday itself gives 14.
            val period: Period = Period.between(birthDate, currentDate)
            period.years
        } catch (e: Exception) {
            // A failure counts as age 0, so the date is invalid.
            0
        }

        // 14 years is the lowest age accepted.
        _ageValidFlow.value = year >= 14
    }
}
