package app.navigation5

/**
 * Event emitted by StoriesViewModel.
 */
abstract class StoryEvent2
