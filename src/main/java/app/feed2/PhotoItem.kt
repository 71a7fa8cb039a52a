package app.feed2

import com.torribex.live.domain.models.MediaType

/**
 * An image story in a grid. The base's fields are filled by position, as ProfileFlowCollector
 * builds it and SearchFragment.onStoryClick reads it (media uuid, then the image's url, then the preview).
 */
class PhotoItem(
    id: String,
    uuid: String,
    mediaUuid: String,
    mediaType: MediaType,
    val imageUrl: String,
    preview: String?
) : BaseStoryItemUI(id, uuid, mediaUuid, mediaType, imageUrl, preview)
