package app.profile.work

/**
 * A navigation target emitted by the story screens; each screen handles the kinds it knows.
 */
interface StoryNavigation
