/*
 * Files a story complaint through the profile repository API and emits whatever result comes back
 * to storyEvents, success or not.
 */
package app.profile.work

import chat.dialogs.StoryMediaReportItem

internal class SendMessageCollector(
    private val service: StoryViewModelBase,
    private val accountId: StoryMediaReportItem,
    private val recipientId: String,
    private val text: String
) {
    suspend fun run() {
        // The cast throws if the report item's target is not a String.
        val baseResult = service.profileRepo.api.complainStory(
            accountId.target as String,
            recipientId,
            text,
            accountId.mediaUuid
        )
        service.storyEvents.emit(baseResult)
    }

}
