package app.settings.actions

/**
 * The check of the personal info screen's e-mail field: the address it had (or none typed), an invalid
 * one, a new valid one, or one the server says another account already has.
 */
enum class EmailValidationState {
    OLD_EMAIL,
    INVALID_EMAIL,
    EMAIL_VALID,
    EMAIL_ALREADY_EXISTS,
}
