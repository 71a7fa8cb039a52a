package app.presentation.factories

/**
 * password is a plain constructor parameter, not a property, so the instance does not hold it.
 */
class PersonalInfo(
    password: String?,
    val surname: String,
    val name: String,
    val birthday: String,
    val middleName: String?
) : RegistrationAccountEvent
