package reels

import app.navigation5.StoryEvent2

/**
 * What the guest reels' pages ask of their screen (UnauthReelsStoriesFragment.handleNavigation):
 * the reels' story events (StoryUuidEvent, StoryMediaEvent) and the two below.
 */
typealias ReelsNavigation = StoryEvent2

/** The reels close: the user closed them, or the last page is done. */
object ReelsCloseEvent : StoryEvent2()

/** A user's story days, by the story's uuid. */
class ProfileStoryEvent(val uuid: String) : StoryEvent2()
