package app.settings.actions

/**
 * Carries the uuid of the profile to open; OpenProfile emits it.
 */
internal data class ToProfile(val uuid: String) : AlbevikAction()
