package app.stories3

import kotlinx.coroutines.flow.Flow

/**
 * The callbacks of another user's story page (OtherStoriesViewHolder): a comment sent to the
 * author, a like, and whether the comment input is shown, on top of the story page callbacks.
 */
interface MediaProvider : StoryCallbacks {
    fun sendComment(storyUuid: String, mediaUuid: String, userUuid: String, text: String)
    fun likeStory(storyUuid: String, mediaUuid: String, userUuid: String)
    fun inputStateFlow(): Flow<Boolean>
}
