package app.profile.work

/**
 * The shown story was deleted: the screen reports it and closes.
 */
object StoryDeletedNavigation : StoryNavigation
