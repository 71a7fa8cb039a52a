package app.comments4

/**
 * An event that a comments screen handles, such as opening a profile.
 */
interface ScreenEvent
