package app.feed4

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.paging.util.ThreadSafeInvalidationObserver
import androidx.room.withTransaction
import app.postsdb.RemoteKeysPostDao
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.models.responses.IPagingId
import java.util.concurrent.atomic.AtomicBoolean

class PostsRemoteMediator(
    private val database: AppDatabase,
) : PagingSource<String, IPagingId>() {

    private val remoteKeys = RemoteKeysPostDao(database)
    private val firstLoad = AtomicBoolean(true)

    /**
     * A change to either table invalidates this source, so Paging builds a new one.
     */
    private val invalidationObserver = ThreadSafeInvalidationObserver(
        arrayOf("publications", "remote_keys_posts"),
        ::invalidate
    )

    override suspend fun load(params: LoadParams<String>): LoadResult<String, IPagingId> {

        // Registration happens on the first load only; later calls do nothing.
        invalidationObserver.registerIfNecessary(database)

        // While firstLoad holds, keys and posts are read in one Room transaction.
        return if (firstLoad.get()) {
            database.withTransaction { loadPosts(params) }
        } else {
            loadPosts(params)
        }
    }

    override fun getRefreshKey(state: PagingState<String, IPagingId>): String? {
        return state.anchorPosition?.let { position ->

            val pages = state.pages

            // Page closest to the anchor position, none if every page is empty
            val data = state.closestPageToPosition(position)

            val feedPost = pages.getOrNull(pages.indexOf(data))?.data?.getOrNull(position - 1)?.id
            feedPost
        }
    }

    private suspend fun loadPosts(params: LoadParams<String>): LoadResult<String, IPagingId> {

        val postsPage = remoteKeys.loadFeedPostUuidsForPage(params.key)

        // Picks up pending table changes; the observer invalidates this source if there are any
        val invalidation = database.invalidationTracker
        invalidation.refreshVersionsSync()

        // invalidate() sets invalid; returning Invalid makes Paging drop this source and reload.
        if (invalid) {
            return LoadResult.Invalid()
        }

        // The last id is the next key, and an empty page ends appending. A null prevKey means no
        // prepends.
        val nextKey = postsPage.lastOrNull()?.id

        return LoadResult.Page(
            data = postsPage,
            prevKey = null,
            nextKey = nextKey
        )
    }
}
