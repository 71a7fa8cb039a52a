/*
 * Converts a chat message's media response into the domain MessageMedia, copying the uuid, url
 * path, name and duration as they are and translating the raw media type with MediaType.convert.
 */
package app.mappers

import com.torribex.live.data.models.responses.direct.chat.MessageMediaData
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.direct.MessageMedia

object MessageMediaMapper {

    /**
     * A missing preview becomes an empty string.
     */
    fun MessageMediaData.toMessageMedia() = MessageMedia(
        uuid = uuid,
        mediaType = MediaType.convert(mediaType),
        urlPath = urlPath,
        preview = preview ?: "",
        name = name,
        totalDuration = totalDuration
    )
}
