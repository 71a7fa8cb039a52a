package postvideo

import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.PostMedia
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoDescriptionViewModel
import java.io.File

class SubmitVideoDescription(
    private val viewModel: PostVideoDescriptionViewModel,
    private val file: File?,
    private val publicationId: String,
    private val uploadTags: List<*>,
    private val humanTags: ArrayList<*>,
    private val belsaRix: ArrayList<*>,
) {
    suspend fun run() {
        val media = arrayListOf<PostMedia>()
        val content = viewModel.descriptionState.value.content
        val tags = viewModel.descriptionState.value.tags

        // Only uuid, login, x and y are carried over from each tag; every other field gets a fixed
        // default.
        val mediaTags = tags.mapTo(ArrayList(), { HumanTag(it.uuid, it.login, "", it.x, it.y, 0f, 0f, 0f, 0f) })
        media.add(PostMedia(content, mediaTags, MediaType.Video))

        // Audio is optional, so with no file only the video entry is sent.
        file?.let {
            val path = it.absolutePath
            media.add(PostMedia(path, emptyList(), MediaType.Audio))
        }

        val userId = viewModel.mediaArgs.getUserId()
        viewModel.repository.postsRepository.editPost(
            publicationId,
            uploadTags,
            humanTags,
            belsaRix,
            media,
            userId,
            PublicationType.POST
        )
        // This is sent only after editPost returns normally; an exception from editPost skips it.
        viewModel.submitEvents.send(SubmitEvent)
    }
}
