package app.comments4

/**
 * Screen event: the profile to open is the signed-in user's own (CommentsViewModel2.openProfile).
 */
object OwnProfileEvent : ScreenEvent
