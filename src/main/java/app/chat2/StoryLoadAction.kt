/*
 * Fetches story media on the IO dispatcher and emits a StoryOpenEvent, with the story converted to
 * a StoryArg, only when the fetch reports success and returns a story.
 */
package app.chat2

import app.repository.FetchStoryMedia
import com.torribex.live.domain.models.Story
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import com.torribex.live.presentation.fragments.search.args.StoryArg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.storyLoadAction(
    chatUuid: String,
    storyUuid: String,
    mediaUuid: String
) {
    val repository = postUseCase.repository
    val storyMedia = withContext(Dispatchers.IO) {
        FetchStoryMedia(
            storyUuid,
            chatUuid,
            mediaUuid,
            repository
        ).fetch()
    } as Pair<*, *>

    // The pair is read by position: first the nullable Story, then the success flag.
    val story = storyMedia.first as Story?
    val result = storyMedia.second as Boolean

    if (result && story != null) {
        messageChannel.emit(StoryOpenEvent(StoryArg.from(story), mediaUuid))
    }
}
