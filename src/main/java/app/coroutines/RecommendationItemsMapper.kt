/*
 * Maps server recommendations to the search grid's items, one item for each input and in the same
 * order, keeping each id and uuid. Posts and stories become image or video items by media type,
 * and flips always become flips items; an empty list gives an empty list.
 */
package app.coroutines

import app.feed2.FlipsItemUI
import app.feed2.PhotoItem
import app.feed2.PlayerItem
import app.feed2.PostItemUI
import app.feed2.PostVideoItemUI
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.RecommendationItem

/** The search tab's grid items (ProfileFlowCollector's kind 4, moved here). */
object RecommendationItemsMapper {
    fun map(list: List<RecommendationItem>): List<Any> {
        // Recommendations mapped to their UI items.
        val result = list.map { item ->
            when (item) {
                is RecommendationItem.PostItem -> {
                    // Any type other than Image takes the video branch and keeps only the preview.
                    if (item.mediaType == MediaType.Image)
                        PostItemUI(item.id, item.uuid, item.urlPath, item.multipleMedia)
                    else
                        PostVideoItemUI(item.id, item.uuid, item.preview)
                }
                is RecommendationItem.StoryItem -> {
                    if (item.mediaType == MediaType.Image)
                        // A missing urlPath becomes an empty string, and the photo item gets no
                        // preview.
                        PhotoItem(item.id, item.uuid, item.mediaUuid, item.mediaType, item.urlPath ?: "", null)
                    else
                        PlayerItem(item.id, item.uuid, item.mediaUuid, item.mediaType, item.urlPath ?: "", item.preview)
                }
                is RecommendationItem.FlipsItem -> {
                    // Flips have no image case; a missing path or preview becomes an empty string.
                    FlipsItemUI(item.id, item.uuid, item.urlPath ?: "", item.preview ?: "")
                }
            }
        }
        return result
    }
}
