package app.profile.work

import chat.dialogs.StoryMediaReportItem
import app.report.ReportPayload

internal class SendMessageCollector(
    private val service: StoryViewModelBase,
    private val accountId: StoryMediaReportItem,
    private val recipientId: String,
    private val text: String
) {
    suspend fun run() {
        // accountId must be a ReportPayload whose target is a String; otherwise a cast throws.
        val baseResult = service.profileRepo.api.sendMessage(
            accountId.target as String,
            recipientId,
            text,
            (accountId as ReportPayload).details
        )
        // The result is emitted as returned, success or failure.
        service.storyEvents.emit(baseResult)
    }

}
