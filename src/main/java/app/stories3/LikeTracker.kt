package app.stories3

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The media of another user's story page liked last (empty before any like); StoryVisibilityUpdater
 * keeps the like label shown for it.
 */
class LikeTracker {
    val likedStory = MutableStateFlow("")

    fun markLiked(storyUuid: String) {
        likedStory.value = storyUuid
    }
}
