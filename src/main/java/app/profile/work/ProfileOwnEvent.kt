package app.profile.work

/**
 * The signed-in user's own row was tapped in a subscribers or subscriptions list.
 */
object ProfileOwnEvent : SubscribersEvent()
