/*
 * Fetches a user's stories and emits them once, wrapped in a DataWrapper, only when the returned
 * flow is collected. Before emitting, it deletes the stored remote keys, inserts new ones, and
 * passes the mapped story entities with the user uuid to the notification dao.
 */
package app.repository

import app.direct.mapping.toStory
import app.direct.mapping.toEvvoDorEntity
import com.torribex.live.data.database.entities.stories.StoryRemoteKeys
import com.torribex.live.data.models.requests.UserStoriesRequest
import com.torribex.live.domain.models.DataWrapper
import kotlinx.coroutines.flow.flow

class UserStoriesFetcher(
    private val storiesRepository: StoryRepository,
    private val userUuid: String
) {
    fun fetch() = flow {
        val response = storiesRepository.storiesService.getStories(UserStoriesRequest(userUuid))
        val userStoriesResponse = response.data
        // A null response body yields an empty list, which still clears the keys and stores no
        // stories.
        val storyResponseList = userStoriesResponse?.stories ?: emptyList()
        val remoteKeys = storyResponseList.map {
            StoryRemoteKeys(it.uuid, 0, null, "STORY_PROFILE")
        }
        storiesRepository.database.messageDao().deleteRemoteKeys()
        storiesRepository.database.messageDao().insertRemoteKeys(remoteKeys)

        val storyEntityList = storyResponseList.map { it.toEvvoDorEntity() }
        storiesRepository.database.notificationDao().deleteAndInsertAll(userUuid, storyEntityList)
        emit(DataWrapper(storyEntityList.map { it.toStory() }))
    }
}
