/*
 * Uploads one story media item, then reports through the view model whether the upload succeeded.
 * Photos go through the feed repository by URL path. Videos go through the story action repository
 * from their original file.
 */
package app.feed.stories

import com.torribex.live.domain.models.BaseResult
import com.torribex.live.domain.models.ContentType
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.MediaType
import com.torribex.live.presentation.fragments.feed.Stories24hViewModel

class Stories24hMediaCoroutine(private val media: Media, private val viewModel: Stories24hViewModel) {

    suspend operator fun invoke() {
        val mediaState: BaseResult? = when (media.mediaType) {
            MediaType.Image -> viewModel.feedRepository.source.uploadContent(media.urlPath, ContentType.Photo)
            MediaType.Video -> {
                val filePath = media.originalFilepath
                if (filePath != null) {
                    viewModel.storyActionRepository.source.uploadContent(filePath, ContentType.Video)
                } else { null }
            }
            else -> null
        }

        // A video without an original file path, and any media type other than image or video,
        // leaves mediaState null, so false is emitted without any upload.
        viewModel.errorChannel.emit(mediaState == BaseResult.Success)
    }
}
