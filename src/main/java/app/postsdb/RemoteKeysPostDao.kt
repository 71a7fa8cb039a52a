/*
 * Loads one home feed page in two steps: the post uuids stored under type POST_FEED for that page,
 * then those posts with their media, fetched by uuid.
 */
package app.postsdb

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import app.concurrency.ViewUtils
import app.data.dao.RemoteKeysQuery
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.posts.PostWithMedia

/**
 * The home feed's remote keys (remote_keys_posts) read page by page, with their publications.
 */
class RemoteKeysPostDao(private val db: AppDatabase) {
    suspend fun loadFeedPostUuidsForPage(pageId: String?): List<PostWithMedia> {
        val dao = db.chatDao()
        val stmt = ViewUtils.obtainRequest(2, "select postUuid from remote_keys_posts where type = ? and pageId is ?")
        stmt.bindString(1, "POST_FEED")
        // SQLite's 'is' treats two nulls as equal, so a null pageId selects the keys saved without
        // a page, where '=' would match none.
        if (pageId == null) {
            stmt.bindNull(2)
        } else {
            stmt.bindString(2, pageId)
        }
        val cancel = CancellationSignal()
        val lambda = RemoteKeysQuery(dao, stmt, 0)
        val value = CoroutinesRoom.execute(dao.factory, false, cancel, lambda)
        return db.subscriptionDao().getPostsByIDs(value as List<String>)
    }
}
