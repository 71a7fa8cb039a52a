package app.repository

import app.comments.actions2.FlipItem
import app.direct.mapping.toFlipsEntityWithLocalUuid
import app.direct.mapping.toFlipsFromLocalUuid
import com.torribex.live.data.database.entities.flips.RecommendationsFlipsRemoteKeysEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the first page of recommended flips, replaces the cached remote keys and flips
 * in the database and emits the loaded page.
 */
class RecommendationsFlipsFlow(
    val repository: FlipsRepository
) : suspend (FlowCollector<List<FlipItem>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FlipItem>>) {
        val database = repository.database
        // Only the first page is fetched here. Old keys are cleared before new ones are inserted,
        // so a null response body still clears them, then stores and emits an empty list.
        val response = repository.service.getRecommendationsFlips(5, 0, "")
        val flips = response.data?.flips ?: emptyList()
        val flipsEntities = flips.map { it.toFlipsEntityWithLocalUuid() }
        database.getRecommendationsFlipsRemoteKeysDao().clearRemoteKeys("")
        val remoteKeys = flipsEntities.map {
            RecommendationsFlipsRemoteKeysEntity(it.localUuid, it.flipsEntity.uuid, null, "")
        }
        database.getRecommendationsFlipsRemoteKeysDao().insertRemoteKeys(remoteKeys)
        database.flipsDao().insertFlips(flipsEntities.map { it.flipsEntity })
        // Emitted items are built from the stored entities, so they carry the same local ids as
        // the remote keys.
        collector.emit(flipsEntities.map { it.toFlipsFromLocalUuid() })
    }
}
