package app.settings.actions

/**
 * An event that the settings view models emit on their events flow.
 */
abstract class SettingsEvent
