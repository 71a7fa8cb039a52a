package app.flips.actions

/**
 * Flips event that closes the viewing screen.
 */
object FlipsViewingEvent : FlipsEvent
