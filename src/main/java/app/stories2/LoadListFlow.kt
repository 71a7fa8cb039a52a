package app.stories2

/**
 * Loads the complaint reasons and publishes them as userUuidsState.
 */
class LoadListFlow(
    private val model: StoriesViewModel
) {
    suspend operator fun invoke() {
        val users = model.analytics.getComplaintReasons()
        model.userUuidsState.emit(users)
    }
}
