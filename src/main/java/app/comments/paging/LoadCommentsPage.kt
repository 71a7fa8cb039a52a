package app.comments.paging

import K1.E1_2
import app.feed4.PostsRemoteMediator
import com.torribex.live.data.models.responses.IPagingId

/**
 * Paging keys are fetched on every call; no previous key is produced.
 */
internal suspend fun loadCommentsPage(source: PostsRemoteMediator): E1_2 {
    source.invalid.set(false)

    val keys = source.remoteKeys.fetchKeys()
    // nextKey is null when the chosen key is null, since ?.id short-circuits.
    val nextKey = (lc.i.q0(keys) as IPagingId?)?.id

    return E1_2(keys, null, nextKey, Int.MIN_VALUE, Int.MIN_VALUE)
}
