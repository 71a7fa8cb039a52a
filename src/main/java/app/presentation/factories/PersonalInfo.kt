package app.presentation.factories

/**
 * The personal data entered on the registration account-info screen, handed on with the password.
 */
class PersonalInfo(
    val password: String?,
    val surname: String,
    val name: String,
    val birthday: String,
    val middleName: String?
) : RegistrationAccountEvent
