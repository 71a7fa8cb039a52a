/*
 * Refreshes one user's stories: the service response is mapped once, and that single list is both
 * written to the database and emitted.
 */
package app.repository

import app.data.dao.RepositoryLambdaDispatch
import app.data.dao.StoryBatchWriteCall
import app.mappers.toStory24h
import app.mappers.toStory24hWithRelations
import app.room.QueryRunner
import app.transaction.TransactionRunner
import com.torribex.live.data.models.responses.story.Stories24hResponse
import com.torribex.live.domain.models.DataWrapper
import kotlinx.coroutines.flow.FlowCollector

// Fetches the user's stories of the last 24 hours, replaces the cached ones
// and emits the mapped stories.
suspend fun FlowCollector<DataWrapper<*>>.loadStories(self: StoryRepository, userId: String) {
    val dto: Stories24hResponse? = self.storiesService.getStoriesLast24h(userId).data
    // A null response or story list gives an empty list, so the two database calls below still
    // run.
    val projection = dto?.stories?.toStory24hWithRelations() ?: emptyList()
    val oldStoryDao = self.database.storyDao()
    QueryRunner.execute(oldStoryDao.database, RepositoryLambdaDispatch(oldStoryDao, listOf(userId), 2))
    val storyDao = self.database.storyDao()
    TransactionRunner.execute(storyDao.database, StoryBatchWriteCall(storyDao, projection, 2))
    // Emits only after both database calls have returned.
    emit(DataWrapper(projection.toStory24h()))
}
