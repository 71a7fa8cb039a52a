package app.profile.work

/**
 * Closes the story screen.
 */
object CloseNavigation : StoryNavigation.Back
