package app.flow.mapping

import app.data.DatabaseUtils
import app.data.dao.KeyDeleteTask
import com.torribex.live.domain.models.TagItem
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

class FollowTagAction(private val model: SearchContentViewModel, private val tagItem: TagItem) {
    suspend fun run() {
        val tag = tagItem.tag
        val recentlySearchDao = model.userProfiles.searchClient.recentlySearchDao
        // Passes 1 where profile deletion passes 0; refresh follows the completed delete.
        DatabaseUtils.performSuspending(recentlySearchDao.database, KeyDeleteTask(recentlySearchDao, tag, 1))
        model.emitScoped(model.refreshEvents, tagItem)
    }
}
