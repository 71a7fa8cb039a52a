package app.stories2

/**
 * Fetches a name for the uuid and emits it as the view model's query.
 */
class FetchNameFlow(
    private val model: StoriesViewModel,
    private val uuid: String
) {
    suspend operator fun invoke() {
        val name = model.storyRepo.api.fetchName(uuid)
        model._queryFlow.emit(name)
    }
}
