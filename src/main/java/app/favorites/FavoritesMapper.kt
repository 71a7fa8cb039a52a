package app.favorites

import com.torribex.live.domain.models.Flips
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.Publication
import kotlin.coroutines.Continuation

/**
 * A stored favorite (a Post or Flips, as PostMediaFavoriteMapper makes it) as a grid cell: its first
 * media's picture (a video's preview) and the kind its icon shows. The arguments are those of the
 * PagingData.map lambda it stands for and are not used.
 */
class FavoritesMapper(arity: Int, continuation: Continuation<*>?) : suspend (Any) -> Any {

    override suspend fun invoke(publication: Any): Any {
        publication as Publication
        val first = publication.media.firstOrNull()
        val type = when {
            publication is Flips -> FavoriteType.Flips
            first?.mediaType == MediaType.Video -> FavoriteType.Video
            publication.media.size > 1 -> FavoriteType.Gallery
            else -> FavoriteType.Image
        }
        val contentUrl = if (first?.mediaType == MediaType.Video) first.preview else first?.urlPath.orEmpty()
        return FavoritePostItem(publication.uuid, contentUrl, type)
    }
}
