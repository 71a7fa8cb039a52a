package app.flips3

/**
 * Event emitted while a flip is prepared for publishing.
 */
interface FlipsPublishEvent
