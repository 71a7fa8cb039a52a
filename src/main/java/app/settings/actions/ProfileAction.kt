package app.settings.actions

/**
 * An event that asks for a profile to be opened (BlacklistViewModel's events flow).
 */
interface ProfileAction
