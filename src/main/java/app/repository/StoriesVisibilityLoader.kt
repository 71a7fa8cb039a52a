package app.repository

import com.torribex.live.domain.models.UserStoriesVisibilityInfo

class StoriesVisibilityLoader(
    private val owner: StoryRepository,
    private val storyId: Int,
) {
    /**
     * Passes null as the second argument; a null users list gives null.
     */
    suspend fun load(): List<UserStoriesVisibilityInfo>? {
        return (owner.storiesService.getUsersWithStoriesVisibilityInfo(storyId, null)).users?.map {
            it.toValue()
        }
    }

}
