package app.repository

class StoriesVisibilityLoader(
    private val owner: StoryRepository,
    private val storyId: Int,
) {
    /**
     * Passes null as the second argument; a null users list maps nothing.
     */
    suspend fun load() {
        (owner.storiesService.getUsersWithStoriesVisibilityInfo(storyId, null)).users?.map {
            it.toValue()
        }
    }

}
