package app.stories2

/**
 * Asks the view repository to hide the given user's stories.
 */
class UserActionFlow(
    private val model: StoriesViewModel,
    private val userUuid: String) {
    suspend operator fun invoke() {
        model.viewRepo.hideStories(
            userUuid
        )
    }
}
