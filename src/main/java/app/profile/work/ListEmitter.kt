/*
 * Pushes a fixed list of story ids, unchanged, into the service's pendingState flow.
 */
package app.profile.work

internal class ListEmitter(
    private val service: StoryViewModelBase,
    private val storyIds: List<*>
) {
    suspend fun run() {
        service.pendingState.emit(storyIds)
    }
}
