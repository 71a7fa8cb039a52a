package observer

import app.data.dao.getStoryDaysFlow
import app.stories5.StoryRepository
import com.torribex.live.domain.models.EvvoDor
import kotlinx.coroutines.flow.Flow

/** The profile's stories view model observes a user's stories through the stories repository. */
typealias UserObserver = StoryRepository

/** The user's stored story days (newest first, as the profile's stories row lists them), again on each change. */
fun StoryRepository.observe(userUuid: String): Flow<List<EvvoDor>> = api.database.getStoryDaysFlow(userUuid)
