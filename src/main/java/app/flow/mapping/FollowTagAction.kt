/*
 * Deletes the tag's entry through the DAO inside a Room transaction, passing 1 as the task's third
 * argument, then emits the tag item on refresh events after the delete returns.
 */
package app.flow.mapping

import androidx.room.CoroutinesRoom
import app.data.dao.KeyDeleteTask
import com.torribex.live.domain.models.TagItem
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

class FollowTagAction(private val model: SearchContentViewModel, private val tagItem: TagItem) {
    suspend fun run() {
        val tag = tagItem.tag
        val recentlySearchDao = model.userProfiles.searchClient.databaseDaos
        CoroutinesRoom.execute(recentlySearchDao.database, true, KeyDeleteTask(recentlySearchDao, tag, 1))
        model.emitScoped(model.refreshEvents, tagItem)
    }
}
