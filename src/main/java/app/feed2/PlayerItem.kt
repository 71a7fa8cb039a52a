package app.feed2

import com.torribex.live.domain.models.MediaType

/**
 * A video story in a grid. The base's fields are filled by position, as ProfileFlowCollector
 * builds it: media uuid, then the video's url (title, the player's source), then the preview
 * (caption, the thumbnail FlipsViewHolder shows).
 */
class PlayerItem(
    id: String,
    uuid: String,
    mediaUuid: String,
    mediaType: MediaType,
    val videoUrl: String,
    preview: String?
) : BaseStoryItemUI(id, uuid, mediaUuid, mediaType, videoUrl, preview)
