package app.settings.actions

/** What the personal info screen is told to do. */
sealed class PersonalInfoEvent {
    /** Leave the screen. */
    object Back : PersonalInfoEvent()

    /** The profile settings were saved. */
    object Refresh : PersonalInfoEvent()
}

/** A code went out to the new address [login]: the code screen confirms the change. */
class LoginChanged(val login: String) : PersonalInfoEvent()
