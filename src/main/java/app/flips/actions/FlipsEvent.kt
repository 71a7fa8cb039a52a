package app.flips.actions

/**
 * Event emitted by the flips viewing screens.
 */
interface FlipsEvent
