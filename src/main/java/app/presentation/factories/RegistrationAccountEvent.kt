package app.presentation.factories

/**
 * An event of the registration account-info screen (submitted, personal info, error).
 */
interface RegistrationAccountEvent
