package interactor

import app.stories3.EvvoDorItem
import app.stories3.OtherEvvoDorItem
import app.stories5.StoryRepository
import com.torribex.live.domain.models.EvvoDor

/**
 * Another user's stories for the profile's stories screen: the stored story days of a user, synced
 * from the server first (refreshStories), as the screen's pages.
 */
class ProfileInteractor(val storiesRepository: StoryRepository) {
    fun toStoryItems(stories: List<EvvoDor>): List<EvvoDorItem> = stories.map { OtherEvvoDorItem(it, it.isSeen) }
}

/** The user's stored story days (the stories_24h row). */
suspend fun StoryRepository.getStories(userUuid: String): List<EvvoDor> = getCachedUserStoryDays(userUuid)
