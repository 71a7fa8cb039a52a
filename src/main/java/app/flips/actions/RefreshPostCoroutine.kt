package app.flips.actions

import app.direct.mapping.toFlipsEntity
import app.repository.PostRepositoryImpl
import com.torribex.live.domain.models.Flips

/** Fetches the flip again (posts/flips), stores it over the cached one and gives it, for the viewer's pages. */
internal suspend fun PostRepositoryImpl.refreshPost(flipUuid: String): Flips? {
    val flips = postsService.getOneFlips(flipUuid).data?.flips ?: return null
    database.flipsDao().upsertFlips(listOf(toFlipsEntity(flips)))
    return flips.toValue()
}
