/*
 * Keeps a recent-search history in Room, one row per searched tag or account. Each save first
 * deletes any stored row keyed by the same value and then inserts a new SearchEntity, so repeating
 * a search replaces its row instead of adding a duplicate. The delete goes through the shared DAO
 * holder and the insert through the search cache DAO, each in its own execute call.
 */
package app.repository

import androidx.room.CoroutinesRoom
import app.core.BaseRepository
import app.data.dao.SearchCacheDao as AccountsDao
import app.data.dao.DatabaseDaos
import app.data.dao.DatabaseTask
import app.data.dao.KeyDeleteTask
import com.torribex.live.data.database.entities.SearchEntity
import com.torribex.live.data.services.PostsService
import com.torribex.live.data.services.SearchService
import com.torribex.live.data.services.StoriesService
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.domain.models.SearchItemType
import com.torribex.live.domain.models.TagItem

class SearchHistoryRepository(
    val searchService: SearchService,
    val postsService: PostsService,
    val storiesService: StoriesService,
    val recentlySearchDao: AccountsDao,
    val databaseDaos: DatabaseDaos,
) :
    BaseRepository() {

    /**
     * A tag row uses the tag text as both uuid and name and stores only the tag's count. The
     * login, surname, avatar and isApply fields stay null.
     */
    suspend fun saveTagSearch(item: TagItem) {
        // Drop any earlier entry for the same tag before inserting it again
        CoroutinesRoom.execute(databaseDaos.database, true, KeyDeleteTask(databaseDaos, item.tag, 1))
        // This is a separate transaction from the delete above, so the two steps are not atomic
        // together. If this insert fails, the old row is already gone.
        CoroutinesRoom.execute(
            recentlySearchDao.database, true,
            DatabaseTask(
                recentlySearchDao,
                24,
                arrayOf(
                    SearchEntity(
                        type = SearchItemType.Tag,
                        uuid = item.tag,
                        login = null,
                        name = item.tag,
                        surname = null,
                        avatar = null,
                        publishCount = item.count,
                        isApply = null
                    ),
                ),
            ),
        )
    }

    /**
     * An account row is keyed by the profile uuid and stores login, name, surname, avatar and
     * isApply. The publishCount field stays null.
     */
    suspend fun saveAccountSearch(item: ProfileItem) {
        // Drop any earlier entry for the same account before inserting it again
        CoroutinesRoom.execute(databaseDaos.database, true, KeyDeleteTask(databaseDaos, item.uuid, 0))
        // Inserted through the search cache DAO's database, the same pattern as saveTagSearch,
        // with the delete above committed first.
        CoroutinesRoom.execute(
            recentlySearchDao.database, true,
            DatabaseTask(
                recentlySearchDao,
                24,
                arrayOf(
                    SearchEntity(
                        type = SearchItemType.Account,
                        uuid = item.uuid,
                        login = item.login,
                        name = item.name,
                        surname = item.surname,
                        avatar = item.avatar,
                        publishCount = null,
                        isApply = item.isApply
                    ),
                ),
            ),
        )
    }
}
