package app.actions

/**
 * Base of the events that the actions screen emits about a story or a subscriber.
 */
abstract class ActionsEvent
