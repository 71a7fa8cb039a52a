package reelsstories

import androidx.navigation.NavDirections

/* The guest reels' directions, under the names UnauthReelsStoriesFragment gives them. */

/** The author's profile: the screen's own toOtherProfile, the guest profile. */
fun ToOtherProfileAction(profileUuid: String): NavDirections = app.chat2.ToOtherProfileAction(profileUuid)

/** A user's story days. */
fun ToProfileStoriesAction(storyUuid: String): NavDirections = app.navigation6.ToProfileStoriesAction(storyUuid)

/** The share screen for a story's media. */
fun ReelsToShareStoryAction(storyUuid: String, mediaUuid: String): NavDirections =
    app.feed.stories.ToShareStoryAction(storyUuid, mediaUuid)
