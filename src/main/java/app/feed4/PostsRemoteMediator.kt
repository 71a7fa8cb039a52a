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

            // Its previous key: pages hold none (loadPosts), as a reload keyed at a later page would
            // drop the pages above it, so a reload starts from the first page and appends down again.
            val feedPost = pages.getOrNull(pages.indexOf(data))?.prevKey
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

        // The next key is the lastId the mediator stored with the page (the id it fetched the next
        // page after); the rows' order by time leaves posts of one second unordered, so the last
        // row need not be that post. An empty page ends appending. A null prevKey means no prepends.
        val nextKey = postsPage.lastOrNull()?.let { database.homeFeedDao().getRemoteKeys("POST_FEED", it.id).lastOrNull()?.nextKey }

        return LoadResult.Page(
            data = postsPage,
            prevKey = null,
            nextKey = nextKey
        )
    }
}
