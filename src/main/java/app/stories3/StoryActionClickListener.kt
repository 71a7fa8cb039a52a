/*
 * Click handler for the holder's current story media. Kind 0 reports a media click with the item
 * and media uuids. Any other kind reports a details click that carries the media's fields.
 */
package app.stories3

import android.view.View
import com.torribex.live.domain.models.MediaType

class StoryActionClickListener(
    val fragment: MineStoriesViewHolder,
    val item: EvvoDorItem,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment!!.listener!!.onMediaClick(item.evvoDor.uuid, fragment!!.currentStoryMedia.uuid)
            }

            else -> {
                val media = fragment!!.currentStoryMedia
                // Image media pass urlPath as the picture and other media types pass preview. The
                // flag is true only for MediaType.Video.
                fragment!!.listener!!.onMediaDetailsClick(
                    item.evvoDor.uuid,
                    media.uuid,
                    if (media.mediaType == MediaType.Image) media.urlPath else media.preview,
                    media.timestamp,
                    media.mediaType == MediaType.Video,
                    media.totalDuration
                )
            }
        }
    }

}
