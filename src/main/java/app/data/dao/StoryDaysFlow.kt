package app.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.direct.mapping.toStory
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.domain.models.EvvoDor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The user's stored story days (newest first), as EvvoDor, re-read whenever the story tables change.
 * Same query as StoryLoadFlow's fallback for all of a user's days.
 */
fun RoleDispatcher.getStoryDaysFlow(userUuid: String): Flow<List<EvvoDor>> = primary.getStoryDaysFlow(userUuid)

/** The same read on the database itself (the own profile's stories row). */
fun AppDatabase.getStoryDaysFlow(userUuid: String): Flow<List<EvvoDor>> {
    val primary = this
    val dao = primary.notificationDao()
    val query = RoomSQLiteQuery.acquire(
        "select * from story_days where userUUID = ? and timestamp > 0 order by timestamp desc", 1
    )
    query.bindString(1, userUuid)
    return CoroutinesRoom.createFlow(primary, true, arrayOf("story_days", "stories"), dao.storyDays(query))
        .map { days -> days.map { EvvoDor.from(it.toStory()) } }
}
