/*
 * Syncs paged recommendation tiles from RecommendationsService into the local database, configured
 * with PagingSettings of 7. run wipes the stored recommendations and their remote keys.
 * handleResult fetches one page and maps each tile to a RecommendationEntity; for page 1 it also
 * hands the tiles' media to the cache task. handleItems stores one remote key per entity, keyed by
 * the entity id, before the entities themselves.
 */
package app.navigation5

import app.base.BaseSyncTask
import app.paging.PagingSettings
import app.data.dao.MediaCacheTask
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.recommendations.RecommendationEntity
import com.torribex.live.data.database.entities.recommendations.RemoteKeyRecommendation
import com.torribex.live.data.services.RecommendationsService
import java.util.UUID
import com.torribex.live.domain.models.CacheMedia

class RecommendationRemoteMediator(
    private val recommendationsService: RecommendationsService,
    private val database: AppDatabase,
    private val pager: MediaCacheTask
) : BaseSyncTask<Int, RecommendationEntity>(PagingSettings(7)) {

    // Clears the cached recommendations first, then their remote keys.
    override suspend fun run() {
        database.recommendationsDao().deleteAll()
        database.followDao().deleteRemoteKeys()
    }

    override suspend fun handleResult(page: Int): List<RecommendationEntity> {
        val response = recommendationsService.recommendations(page)
        val data = response.data
        val tilePage = data?.tilePage
        // A missing data or tile page yields an empty list, so that page maps to no entities.
        val remoteKeys = tilePage?.tiles ?: emptyList()


        // Only page 1 feeds flattenMedia: each tile is expanded to its media list, and each media
        // item is mapped through StoryMapper and cast to CacheMedia.
        if (page == 1) {
            pager.flattenMedia(10, remoteKeys, { tile -> tile.getMediaList() }, { media -> StoryMapper.mediaDataSelector(media) as CacheMedia? })
        }

        return remoteKeys.map { tile ->
            RecommendationEntity(
                id = UUID.randomUUID().toString(),
                uuid = tile.uuid,
                mediaUuid = tile.media.uuid,
                type =  tile.type,
                mediaType = tile.media.mediaType.type,
                urlPath = tile.media.urlPath,
                preview = tile.media.preview,
                multipleMedia = tile.getMediaList().size > 1,

                )
        }
    }


    override suspend fun handleItems(page: Int, data: List<RecommendationEntity>) {
        // The index is the position within the page. For example, the third entity of page 2 gets
        // index 2 and page 2.
        val remoteKeys = data.mapIndexed { index, orderCategory ->
            RemoteKeyRecommendation(
                id = orderCategory.id,
                index = index,
                page = page
            )
        }
        database.followDao().insert(remoteKeys)
        database.recommendationsDao().insert(data)
    }
}
