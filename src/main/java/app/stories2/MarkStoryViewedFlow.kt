package app.stories2

import com.torribex.live.domain.models.ViewedStory

/**
 * Records one viewed story and media pair in the view model's viewed-story store, inserted as a
 * single-item list.
 */
class MarkStoryViewedFlow(
    private val model: StoriesViewModel,
    private val storyUuid: String,
    private val mediaUuid: String
) {
    suspend operator fun invoke() {
        model.viewedRepo.insert(
            listOf(ViewedStory(storyUuid, mediaUuid))
        )
    }
}
