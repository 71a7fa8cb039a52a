package interactor

import app.stories3.EvvoDorItem
import app.stories3.OtherEvvoDorItem
import app.data.dao.getStoryDaysFlow
import app.repository.syncStories
import app.stories5.StoryRepository
import com.torribex.live.domain.models.EvvoDor
import kotlinx.coroutines.flow.first

/**
 * Another user's stories for the profile's stories screen: the story days of a user, synced from
 * the server first (getStories), as the screen's pages.
 */
class ProfileInteractor(val storiesRepository: StoryRepository) {
    fun toStoryItems(stories: List<EvvoDor>): List<EvvoDorItem> = stories.map { OtherEvvoDorItem(it, it.isSeen) }
}

/** The user's story days (newest first, as the profile's stories row lists them), synced from the server first. */
suspend fun StoryRepository.getStories(userUuid: String): List<EvvoDor> {
    api.syncStories(userUuid)
    return api.database.getStoryDaysFlow(userUuid).first()
}
