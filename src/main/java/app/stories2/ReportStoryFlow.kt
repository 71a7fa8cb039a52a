package app.stories2

import chat.dialogs.ReportReasonItem
import chat.dialogs.StoryMediaReportItem

/**
 * Sends a story complaint and emits the server's result on reportResults.
 */
class ReportStoryFlow(
    private val model: StoriesViewModel,
    private val target: ReportReasonItem,
    private val reason: String,
    private val note: String?
) {
    suspend operator fun invoke() {
        // The cast throws unless target is a StoryMediaReportItem, and a null note is sent as
        // empty.
        val i = model.reportRepo.api.complainStory(
            (target as StoryMediaReportItem).target as String,
            reason,
            note.orEmpty(),
            target.mediaUuid
        )
        model.reportResults.emit(i)
    }
}
