/*
 * Clears stale keys on a refresh, then saves remote keys for pageKey and the items, keyed by the
 * last item's id, or null when the list is empty.
 */
package app.paging3

import app.flow.LoadType
import app.posts.paging.PostsRemoteMediator
import com.torribex.live.data.models.responses.IPagingId

internal suspend fun PostsRemoteMediator.loadInitialPage(loadType: LoadType,
                                                         pageKey: String,
                                                         items: List<Any>) {

    if (loadType == LoadType.REFRESH) {
        clearStaleKeys()
    }
    saveRemoteKeys((items.lastOrNull() as IPagingId?)?.id, pageKey, items)
}
