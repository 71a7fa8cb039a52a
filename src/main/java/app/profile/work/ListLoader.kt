/*
 * Fetches complaint reasons from analytics and emits that list into loadState.
 */
package app.profile.work

internal class ListLoader(
    private val service: StoryViewModelBase
) {
    suspend fun run() {
        val list = service.analytics.getComplaintReasons()
        service.loadState.emit(list)
    }
}
