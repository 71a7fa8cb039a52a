package app.stories2

import app.comments.actions.FeedCallbackBase
import chat.dialogs.StoryMediaReportItem

class ReportStoryFlow(
    private val model: StoriesViewModel,
    private val target: FeedCallbackBase,
    private val reason: String,
    private val note: String?
) {
    suspend operator fun invoke() {
        // target must be a StoryMediaReportItem whose target is a String, or these casts throw
        // ClassCastException.
        val i = model.reportRepo.api.reportStory(
            (target as StoryMediaReportItem).target as String,
            reason,
            note,
            target.mediaUuid
        )
        model.reportResults.emit(i)
    }
}
