/*
 * Uploads a new video post from the view model's description state. The video content and its tags
 * come first in the media list and an optional audio file comes second. The list then goes, with
 * the cover, the tag lists and PublicationType.POST, to uploadVideoPost, followed by a
 * SubmitEvent.
 */
package postvideo

import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.PostMedia
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoDescriptionViewModel
import java.io.File

class SubmitVideoDescription(
    private val viewModel: PostVideoDescriptionViewModel,
    private val file: File?,
    private val publicationId: String,
    private val uploadTags: List<String>,
    private val humanTags: ArrayList<HumanDescriptionTag>,
    private val belsaRix: ArrayList<PostLink>,
) {
    suspend fun run() {
        val media = arrayListOf<PostMedia>()
        val content = viewModel.descriptionState.value.content
        val tags = viewModel.descriptionState.value.tags

        // Each tag keeps its uuid, login, x and y; the third field is an empty string and the last
        // four floats are zero.
        val mediaTags = tags.mapTo(ArrayList(), { HumanTag(it.uuid, it.login, "", it.x, it.y, 0f, 0f, 0f, 0f) })
        media.add(PostMedia(content, mediaTags, MediaType.Video))

        // When file is null the media list holds only the video entry.
        file?.let {
            val path = it.absolutePath
            media.add(PostMedia(path, emptyList(), MediaType.Audio))
        }

        val cover = viewModel.mediaArgs.cover
        viewModel.repository.database.uploadVideoPost(
            publicationId,
            uploadTags,
            humanTags,
            belsaRix,
            media,
            cover,
            PublicationType.POST
        )
        // This is sent only after uploadVideoPost returns normally; an exception from it skips it.
        viewModel.submitEvents.send(SubmitEvent)
    }
}
