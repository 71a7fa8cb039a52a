package app.profile.work

/**
 * An event emitted by the subscribers and subscriptions lists.
 */
abstract class SubscribersEvent
