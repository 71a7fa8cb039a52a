/*
 * Runs one network fetch per invocation, rewrites the cached recommendation keys and flips, then
 * emits once to the given collector.
 */
package app.repository

import app.data.dao.clearRemoteKeys
import app.data.dao.insertFlips
import app.data.dao.insertRemoteKeys
import app.direct.mapping.toFlipsEntityWithLocalUuid
import app.direct.mapping.toFlipsFromLocalUuid
import com.torribex.live.domain.models.Flips
import com.torribex.live.data.database.entities.flips.RecommendationsFlipsRemoteKeysEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the first page of recommended flips, replaces the cached remote keys and flips
 * in the database and emits the loaded page.
 */
class RecommendationsFlipsFlow(
    val repository: FlipsRepository
) : suspend (FlowCollector<List<Flips>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Flips>>) {
        val database = repository.database
        // Asks for five items at offset 0; a reply with no data or no items yields an empty page.
        val response = repository.service.getRecommendationsFlips(5, 0, "")
        val flips = response.data?.items ?: emptyList()
        // Each entity is paired with a local uuid, which links a flip to its remote-key row below.
        val flipsEntities = flips.map { toFlipsEntityWithLocalUuid(it) }
        // Old keys are cleared before the new ones are inserted, so the key table ends up holding
        // only this page; flips rows are inserted without clearing.
        database.getRecommendationsFlipsRemoteKeysDao().clearRemoteKeys("")
        val remoteKeys = flipsEntities.map {
            // Each key row stores the local uuid and the flip's server uuid, with its third field
            // left null.
            RecommendationsFlipsRemoteKeysEntity(it.localUuid, it.flipsEntity.uuid, null, "")
        }
        database.getRecommendationsFlipsRemoteKeysDao().insertRemoteKeys(remoteKeys)
        database.flipsDao().insertFlips(flipsEntities.map { it.flipsEntity })
        // Emits one list, mapped back from the same entities just written, so its order matches
        // the cached rows.
        collector.emit(flipsEntities.map { toFlipsFromLocalUuid(it) })
    }
}
