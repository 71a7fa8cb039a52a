/*
 * Pages recommended flips for the profile in uuid from the service into the local database.
 * loadInitial starts at offset 0 and first sends a DatabaseTask carrying uuid through u0_2.l. load
 * turns its key into an Int for loadPage. Both paths store each page through saveRemoteKeys and
 * return the offset where the next page begins. Whatever uuid holds at call time goes into every
 * request and every key.
 */
package app.directions

import app.data.dao.DatabaseTask
import app.data.dao.MediaCacheTask
import app.direct.mapping.toFlipsEntityWithLocalUuid
import app.paging4.PageResult
import app.paging4.PagingSource
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.data.database.entities.flips.FlipsEntityWithLocalUuid
import com.torribex.live.data.database.entities.flips.RecommendationsFlipsRemoteKeysEntity
import com.torribex.live.data.services.RecommendationsService
import p5.u0_2

class RecommendationsPagingSource(
    recommendationsService: RecommendationsService,
    database: AppDatabase
) : PagingSource() {

    /**
     * Sent with every service request and copied into each remote key as profileFollowingUuid.
     */
    var uuid: String = ""

    private val recommendationsService = recommendationsService
    private val database = database

    override suspend fun loadInitial(): PageResult {
        val response = recommendationsService.getRecommendationsFlips(10, 0, uuid)

        val flipsList = response.data?.flips ?: emptyList()
        val entities = flipsList.map { it.toFlipsEntityWithLocalUuid() }

        val remoteKeysDao: MediaCacheTask = database.tagDao()
        u0_2.l(remoteKeysDao.db as AppDatabase_Impl, DatabaseTask(remoteKeysDao, 26, uuid))
        saveRemoteKeys(0, entities)

        // Offsets advance by item count, not by the page size of 10: a full first page gives
        // nextPage 10, and a null or empty response gives 0.
        return PageResult(
            items = entities.size,
            nextPage = 0 + entities.size
        )
    }

    override suspend fun load(key: Any?): Any {
        // A null or non-numeric key throws here, before any request is made.
        val pageKey = (key as Number).toInt()
        return loadPage(pageKey)
    }

    suspend fun loadPage(pageKey: Int): Int {
        val response = recommendationsService.getRecommendationsFlips(10, pageKey, uuid)

        val flipsList = response.data?.flips ?: emptyList()
        val entities = flipsList.map { it.toFlipsEntityWithLocalUuid() }

        saveRemoteKeys(pageKey, entities)
        // A page of 7 items fetched at key 10 returns 17, and an empty page returns the key
        // unchanged.
        return pageKey + entities.size
    }

    suspend fun saveRemoteKeys(offset: Int, entities: List<FlipsEntityWithLocalUuid>) {
        // Each key records its absolute position: with offset 10 and three entities, the offsets
        // are 10, 11 and 12.
        val keys = entities.mapIndexed { index, entity ->
            RecommendationsFlipsRemoteKeysEntity(
                localUuid = entity.localUuid,
                uuid = entity.flipsEntity.uuid,
                offset = offset + index,
                profileFollowingUuid = uuid
            )
        }

        val remoteKeysDao: MediaCacheTask = database.tagDao()
        u0_2.l(remoteKeysDao.db as AppDatabase_Impl, DatabaseTask(remoteKeysDao, 25, keys))
        database.downloadDao().insertAll(entities.map { it.flipsEntity })
    }
}
