/*
 * Fetches a user's stories, replaces the stored story remote keys with one key per story, and
 * inserts the mapped stories under that user's uuid.
 */
package app.repository

import com.torribex.live.data.database.entities.stories.StoryRemoteKeys
import com.torribex.live.data.models.requests.UserStoriesRequest
import app.direct.mapping.toEvvoDorEntity

/**
 * Синхронизирует stories с сервера и кэширует в базу.
 */
suspend fun StoryRepository.syncStories(userUUID: String) {
    val response = storiesService.getStories(UserStoriesRequest(userUUID))
    val stories = response.data?.stories ?: emptyList()

    val remoteKeys = stories.map {
        StoryRemoteKeys(
            it.uuid,
            0,
            null,
            "STORY_PROFILE"
        )
    }

    // Keys are cleared before the insert, so an empty response leaves no new keys stored.
    database.messageDao().deleteStoryRemoteKeys()
    database.messageDao().insertStoryRemoteKeys(remoteKeys)

    val entities = stories.map(::toEvvoDorEntity)
    database.notificationDao().insert(userUUID, entities)
}
