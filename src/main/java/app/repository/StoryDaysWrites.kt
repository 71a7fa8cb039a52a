package app.repository

import androidx.room.CoroutinesRoom
import app.data.dao.DatabaseTask as DaoTask
import app.data.dao.EvvoDorInsertTask
import app.data.dao.StateHolder
import app.data.dao.StoriesDao
import androidx.room.withTransaction
import com.torribex.live.data.database.entities.stories.EvvoDorWithStories
import com.torribex.live.data.database.entities.stories.StoryRemoteKeys

/**
 * The DAO writes that StoryRepository.syncStories makes with a user's story days from the server
 * (stories/getStories): the story-days remote keys replaced, and the user's stored days replaced.
 */
suspend fun StateHolder.deleteStoryRemoteKeys() {
    database.withTransaction { database.compileStatement("delete from remote_keys_story_days").use { it.executeUpdateDelete() } }
}

suspend fun StateHolder.insertStoryRemoteKeys(keys: List<StoryRemoteKeys>) {
    CoroutinesRoom.execute(database, true, DaoTask(this, 28, keys))
}

/** The user's story days are these: her stored days are dropped, then each day and its stories written. */
suspend fun StoriesDao.insert(userUuid: String, days: List<EvvoDorWithStories>) {
    database.withTransaction {
        database.compileStatement("delete from story_days where userUUID = ?").use { it.apply { bindString(1, userUuid) }.executeUpdateDelete() }
        EvvoDorInsertTask(this, days, 1).call()
    }
}

/** Story days from the server written as they come (the recommended stories' days): each day, then its stories. */
suspend fun StoriesDao.insertStoryDays(days: List<EvvoDorWithStories>) {
    database.withTransaction { EvvoDorInsertTask(this, days, 1).call() }
}
