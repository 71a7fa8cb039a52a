package app.profile.work

/**
 * Opens the current user's own profile, as the bottom bar does.
 */
object BottomBarNavigation : StoryNavigation.Bottom
