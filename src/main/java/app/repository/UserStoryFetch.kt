package app.repository

import app.data.dao.EvvoDorInsertTask
import app.direct.mapping.toEvvoDorEntity
import app.mappers.toStory
import app.transaction.TransactionRunner
import com.torribex.live.data.models.requests.UserStoryRequest
import com.torribex.live.data.models.responses.UserStoryResponse
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.Story
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches one story by story UUID and optional media UUID from the stories service. When the
 * response carries a story, it stores that story as a single entity inside a database transaction.
 * It then emits the converted story to the collector. The insert finishes before the emit, so
 * collectors that read the database after receiving the story find it there.
 */
class UserStoryFetch(
    private val storyUuid: String,
    private val mediaUuid: String?,
    private val repository: StoryRepository
) {

    // Fetches the story from the server, stores it locally and emits it
    suspend fun load(collector: FlowCollector<DataWrapper<Story?>>) {
        val response = repository.storiesService.getStory(
            UserStoryRequest(
                storyUuid,
                mediaUuid
            )
        )
        // The cast accepts a null payload; in that case nothing is stored.
        val userStoryResponse = response.data as UserStoryResponse?
        if (userStoryResponse != null) {
            val userStory = userStoryResponse.story
            if (userStory != null) {
                val dao = repository.database.notificationDao()
                val entities = listOf(userStory.toEvvoDorEntity())
                TransactionRunner.perform(dao.database, EvvoDorInsertTask(dao, entities, 1))
            }
        }
        // A missing response or story yields a wrapper holding null, so the collector always
        // receives exactly one emission.
        val story = userStoryResponse?.story?.toStory()
        collector.emit(DataWrapper(story))
    }
}
