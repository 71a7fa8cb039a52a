package dao

import androidx.room.RoomSQLiteQuery
import app.data.dao.FavoritePostsDao
import app.data.dao.PostsPagingSource
import com.torribex.live.data.database.AppDatabase_Impl
import java.util.concurrent.Callable

/**
 * Reads the stored favorites that [query] selects, each with its media (FavoritePostWithMedia), for
 * a Room flow: the rows are converted as the favorites' paging source converts them (kind 0).
 */
class FavoritePostsCallable(
    private val favoritePostsDao: FavoritePostsDao,
    private val query: RoomSQLiteQuery,
) : Callable<List<Any?>> {

    override fun call(): List<Any?> {
        val database = favoritePostsDao.target as AppDatabase_Impl
        val cursor = database.query(query, null)
        try {
            return PostsPagingSource(favoritePostsDao, query, database, arrayOf("favorite_posts"), 0).convertRows(cursor)
        } finally {
            cursor.close()
        }
    }
}
