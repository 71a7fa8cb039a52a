/*
 * Serves as the error fallback for story loading. It prints the failure, reads locally stored
 * stories through the notification DAO and emits them wrapped together with the original error.
 * mode selects what is read: one user's 24-hour stories, a single story day by uuid, or all of a
 * user's timed story days. Each branch binds one SQL placeholder at index 1 and runs the DAO query
 * through CoroutinesRoom.execute. That call uses a fresh CancellationSignal that nothing here
 * cancels.
 */
package app.repository

import android.os.CancellationSignal
import app.concurrency.ViewUtils
import androidx.room.CoroutinesRoom
import app.direct.mapping.toStory
import app.mappers.toStory24h
import com.torribex.live.data.database.entities.stories.EvvoDorWithStories
import com.torribex.live.domain.models.DataWrapper
import kotlinx.coroutines.flow.FlowCollector

class StoryLoadFlow(
    private val mode: Int,
    private val repository: StoryRepository,
    private val uuid: String?
) {

    // Logs the error, then emits the locally stored stories together with it
    suspend fun load(
        collector: FlowCollector<DataWrapper<*>>,
        error: Throwable
    ) {
        error.printStackTrace()
        val dao = repository.database.notificationDao()
        // Modes 0 and above 1 require a non-null uuid, and the !! throws otherwise; only mode 1
        // accepts null.
        when (mode) {
            0 -> {
                val query = ViewUtils.obtainRequest(
                    1,
                    "select * from stories_24h where userUuid = ? order by `index` asc"
                )
                query.bindString(1, uuid!!)
                val result = CoroutinesRoom.execute(
                    dao.database,
                    true,
                    CancellationSignal(),
                    dao.stories24h(query)
                )
                // Rows come back in ascending index order and are converted as a group by
                // toStory24h.
                collector.emit(DataWrapper(result.toStory24h(), error))
            }

            1 -> {
                val query = ViewUtils.obtainRequest(1, "select * from story_days where uuid = ?")
                // A null uuid is bound as SQL NULL; an equality test with NULL matches no row, so
                // the result is then null.
                if (uuid == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, uuid)
                }
                val result = CoroutinesRoom.execute(
                    dao.database,
                    true,
                    CancellationSignal(),
                    dao.storyDay(query)
                )
                // A missing row stays null through the safe call, so the emitted wrapper carries
                // no story but still carries the error.
                val story = (result as EvvoDorWithStories?)?.toStory()
                collector.emit(DataWrapper(story, error))
            }

            else -> {
                val query = ViewUtils.obtainRequest(
                    1,
                    "select * from story_days where userUUID = ? and timestamp > 0 order by timestamp desc"
                )
                // Only days with a positive timestamp are read, newest first.
                query.bindString(1, uuid!!)
                val result = CoroutinesRoom.execute(
                    dao.database,
                    true,
                    CancellationSignal(),
                    dao.storyDays(query)
                )
                // The query returns one EvvoDorWithStories per day, and each becomes one Story.
                @Suppress("UNCHECKED_CAST")
                val stories = (result as Iterable<EvvoDorWithStories>).map { it.toStory() }
                collector.emit(DataWrapper(stories, error))
            }
        }
    }
}
