package app.settings.actions

/**
 * Carries the uuid of the user whose profile to open.
 */
data class ToProfile(val uuid: String): ProfileAction()
