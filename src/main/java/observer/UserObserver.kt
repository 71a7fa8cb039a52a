package observer

import app.stories5.StoryRepository
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.domain.models.Story
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The profile's stories view model observes a user's stories through the stories repository. */
typealias UserObserver = StoryRepository

/** The user's stored 24h story as her story days (none without one), again on each change. */
fun StoryRepository.observe(userUuid: String): Flow<List<EvvoDor>> =
    getStories24h(userUuid).map { story -> listOfNotNull((story as Story?)?.let(EvvoDor::from)) }
