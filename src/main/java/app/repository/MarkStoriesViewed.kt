/*
 * Reports viewed story media to the server. Only once that request succeeds does it run
 * StoryViewerFilter on the local database inside a transaction.
 */
package app.repository

import androidx.room.withTransaction
import com.torribex.live.data.models.requests.StoriesViewedRequest
import com.torribex.live.data.models.requests.ViewedStoryData
import com.torribex.live.domain.models.ViewedStory

class MarkStoriesViewed(
        private val storyRepository: StoryRepository,
        private val viewedStories: List<ViewedStory>
) {

    suspend fun markViewed() {
        try {
            val viewStoriesRequest  = viewedStories.mapTo(ArrayList()) {
                ViewedStoryData(storyUUID = it.storyUUID, mediaUUID = it.mediaUUID)
            }
            storyRepository.storiesService.viewed(StoriesViewedRequest(viewStoriesRequest))
        } catch (e: Exception) {
            // the local db is left unchanged when the request fails
            return
        }
        // Errors from the local step are swallowed, so callers never see a failure here even when
        // Room rolls the transaction back.
        try {
            storyRepository.database.withTransaction {
                StoryViewerFilter(storyRepository, viewedStories).filter()
            }
        } catch (e: Exception) { }
    }
}
