/*
 * Saves a story for a user through storiesMapper, wrapping the single media uuid in a one-element
 * list, then emits Unit on storySaved after the save returns; if saving throws, no event is sent.
 */
package app.profile.work

import com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel

internal class StoriesLoader(
    private val model: ProfileStoriesViewModel,
    private val userUuid: String,
    private val storyUuid: String,
    private val mediaUuid: String,
    private val storyLink: String
) {
    suspend fun run() {
        val mediaList = listOf(mediaUuid)
        model.storiesMapper.saveStory(userUuid, storyUuid, mediaList, storyLink)
        val event = Unit
        model.storySaved.emit(event)
    }

}
