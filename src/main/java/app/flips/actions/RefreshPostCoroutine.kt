package app.flips.actions

import app.direct.mapping.toFlipsEntity
import app.repository.PostRepositoryImpl

/** Fetches the flip again (posts/flips) and stores it over the cached one. */
internal suspend fun PostRepositoryImpl.refreshPost(flipUuid: String) {
    val flips = postsService.getOneFlips(flipUuid).data?.flips ?: return
    database.flipsDao().upsertFlips(listOf(toFlipsEntity(flips)))
}
