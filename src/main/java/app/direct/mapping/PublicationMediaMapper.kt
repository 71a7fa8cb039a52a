/*
 * Converts a publication media item into a direct-message media model, reusing its URL as the
 * preview and setting the duration to zero.
 */
package app.direct.mapping

import com.torribex.live.data.repositories.helpers.publication.PublicationMessageMedia
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.direct.MessageMedia

object PublicationMediaMapper {

  fun PublicationMessageMedia.toMessageMedia() = MessageMedia(
    uuid = this.uuid,
    mediaType = MediaType.convert(this.mediaType),
    urlPath = this.urlPath,
    preview = this.urlPath,
    name = this.name,
    totalDuration = 0L
  )

}
