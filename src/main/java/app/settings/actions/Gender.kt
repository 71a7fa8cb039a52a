package app.settings.actions

/** The gender of the personal info screen; [code] is the server's `sex` value (ProfileSettings.sex). */
enum class Gender(val code: Int) {
    UNDEFINED(0),
    MALE(1),
    FEMALE(2),
}
