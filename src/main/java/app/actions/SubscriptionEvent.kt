package app.actions

/**
 * Base of the events that the subscription requests screen emits.
 */
abstract class SubscriptionEvent
