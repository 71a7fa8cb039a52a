/*
 * Publishes a flips post. It builds a video media entry from the view model's current content,
 * tags and trim range, and appends an audio entry when an audio file is given. It then uploads
 * everything through the repository as a FLIPS publication and finally emits a published event on
 * the view model's event channel.
 */
package app.flips2

import com.torribex.live.domain.models.CropBounds
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.PostMedia
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionViewModel
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import java.io.File

suspend fun publishFlips(publishRebackViewModel: FlipsDescriptionViewModel, audioFile: File?, title: String, tags: List<String>) {
    val descripContentDescription = publishRebackViewModel.contentState.value
    // Each content tag becomes a HumanTag that keeps its uuid, login and x/y, with an empty string
    // and four zero floats for the other fields. The crop bounds come from the navigation args'
    // startMs and endMs.
    val postMediaids: List<PostMedia> = listOf(PostMedia(
            descripContentDescription.content,
            descripContentDescription.tags.map { t -> HumanTag(t.uuid, t.login, "", t.x, t.y, 0f, 0f, 0f, 0f) },
            MediaType.Video,
            CropBounds(publishRebackViewModel.navArgs.startMs, publishRebackViewModel.navArgs.endMs)
    ))
    val mediaIds: MutableList<PostMedia> = mutableListOf()
    mediaIds.addAll(postMediaids)
    // When audioFile is null, the list holds only the video entry. With an audio file it holds two
    // entries, with video first, and the audio entry uses the file's absolute path and has no
    // tags.
    audioFile?.let {
        mediaIds.add(PostMedia(
                it.absolutePath,
                listOf(), MediaType.Audio
        ))
    }
    // Mentions and links always go out empty; tag strings travel only through tags.
    val hashtagIds: List<HumanDescriptionTag> = emptyList()
    val mentionIds: List<PostLink> = emptyList()
    // The navigation args' cover value is passed to the upload as its originalId argument.
    val originalId = publishRebackViewModel.navArgs.cover
    val publisher = publishRebackViewModel.videoRepository.database
    publisher.uploadVideoPost(title, tags, hashtagIds, mentionIds, ArrayList(mediaIds), originalId, PublicationType.FLIPS)
    // The event is sent only after uploadVideoPost returns. If the upload throws, no event is
    // emitted.
    publishRebackViewModel.emitScoped(publishRebackViewModel.eventChannel, FlipsPublished)
}
