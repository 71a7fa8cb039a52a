/*
 * Hides the user's stories through the settings repository, then emits Unit on navigationEvents
 * once that call returns.
 */
package app.profile.work

internal class ProfileRefresher(private val service: StoryViewModelBase, private val userUuid: String) {
    suspend fun run() {
        service.settingsRepo.hideStories(userUuid)
        val event = Unit
        service.navigationEvents.emit(event)
    }
}
