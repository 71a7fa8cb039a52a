package app.settings.actions

/**
 * Carries the uuid of the profile to open; OpenProfile and blockUser emit it.
 */
data class ToProfile(val uuid: String) : AlbevikAction(), ProfileAction
