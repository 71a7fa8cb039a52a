package app.viewed

import app.repository.MarkStoriesViewed
import app.repository.StoryRepository
import com.torribex.live.domain.models.ViewedStory

/**
 * Where the stories screens put the media the user has seen: the server is told of them, and the
 * stored stories are marked as seen once it has accepted them (MarkStoriesViewed).
 */
class ViewedStoryStore(private val repository: StoryRepository) {
    suspend fun insert(viewed: List<ViewedStory>) {
        MarkStoriesViewed(repository, viewed).markViewed()
    }
}
