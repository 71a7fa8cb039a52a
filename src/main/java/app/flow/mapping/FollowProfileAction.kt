/*
 * Deletes the profile's uuid entry through the DAO inside a Room transaction, then emits the
 * profile on the view model's refresh events once the delete has returned.
 */
package app.flow.mapping

import androidx.room.CoroutinesRoom
import app.data.dao.KeyDeleteTask
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

class FollowProfileAction(
    private val model: SearchContentViewModel,
    private val profileItem: ProfileItem
) {
    suspend fun run() {
        val uuid = profileItem.uuid
        val recentlySearchDao = model.videos.searchClient.databaseDaos
        // Passes 0 where FollowTagAction passes 1 to the same delete task.
        CoroutinesRoom.execute(recentlySearchDao.database, true, KeyDeleteTask(recentlySearchDao, uuid, 0))
        model.emitScoped(model.refreshEvents, profileItem)
    }
}
