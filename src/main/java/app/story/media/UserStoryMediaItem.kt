package app.story.media

import com.torribex.live.domain.models.Media

/** One media item of a user's story stack with its URL resolved against the storage. */
data class UserStoryMediaItem(
    val media: Media,
    val url: String?,
)
