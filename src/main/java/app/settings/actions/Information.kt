package app.settings.actions

/**
 * Plain pair of strings; data class equality compares both type and body.
 */
internal data class Information(val type: String, val body: String)
