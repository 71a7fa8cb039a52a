package app.stories3

import com.torribex.live.domain.models.Media

/**
 * The callbacks of the user's own story page (MineStoriesViewHolder): its viewers, its details
 * (statistics) and its menu, on top of the story page callbacks.
 */
interface MediaAdapterProvider : StoryCallbacks {
    fun onMediaClick(storyUuid: String, mediaUuid: String)
    fun onMediaDetailsClick(storyUuid: String, mediaUuid: String, contentUrl: String, timestamp: Long, isVideo: Boolean, duration: Long)
    fun onMenuItemClick(media: Media)
}
