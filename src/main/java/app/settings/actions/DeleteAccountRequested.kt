package app.settings.actions

/** The user asked to delete the account: the screen asks for confirmation. */
object DeleteAccountRequested : SettingsEvent()
