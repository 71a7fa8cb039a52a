package app.stories2

/**
 * Shares a story's media with one user and then signals success on sharedStories.
 */
class ShareStoryFlow(
    private val model: StoriesViewModel,
    private val storyUuid: String,
    private val mediaUuid: String,
    private val toUserUuid: String,
    private val note: String?
) {
    suspend operator fun invoke() {
        model.shareRepo.api.shareStory(storyUuid, mediaUuid, listOf(toUserUuid), note)
        // Runs only if shareStory returned without throwing.
        model.sharedStories.emit(Unit)
    }
}
