/*
 * Clears the mediator's invalid flag, then returns a Paging page whose items are its fetched
 * remote keys.
 */
package app.comments.paging

import androidx.paging.PagingSource
import app.feed4.PostsRemoteMediator
import com.torribex.live.data.models.responses.IPagingId

internal suspend fun loadCommentsPage(source: PostsRemoteMediator): PagingSource.LoadResult.Page<Any, Any> {
    source.invalid.set(false)

    val keys = source.remoteKeys.fetchKeys()
    // The last key's id becomes nextKey; an empty list gives null, which tells Paging no later
    // page follows.
    val nextKey = (keys.lastOrNull() as IPagingId?)?.id

    return PagingSource.LoadResult.Page<Any, Any>(keys, null, nextKey, Int.MIN_VALUE, Int.MIN_VALUE)
}
