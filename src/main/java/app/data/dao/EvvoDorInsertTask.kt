package app.data.dao

import com.torribex.live.data.database.entities.stories.EvvoDorWithStories
import java.util.concurrent.Callable

/**
 * Writes story days fetched from the server: each day row, then its stories rows. The caller
 * runs it inside a transaction. kind names the write; the one caller (UserStoryFetch) passes 1.
 */
class EvvoDorInsertTask(
    private val dao: StoriesDao,
    private val days: List<EvvoDorWithStories>,
    private val kind: Int
) : Callable<Unit> {
    override fun call() {
        for (day in days) {
            dao.evvoDorQuery.upsert(day.evvoDor)
            dao.storyUuidQuery.upsert(day.stories)
        }
    }
}
