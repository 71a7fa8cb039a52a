/*
 * Maps the server's PostData to the domain Post. Missing lists and a missing avatar become empty
 * values. Links and human tags are read out of the JSON textSettings string, and the story flag
 * becomes a StoryViewStatus.
 */
package mappers

import com.torribex.live.data.models.requests.posts.TextSettings
import com.torribex.live.data.models.responses.PostData
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.StoryViewStatus
import kotlinx.serialization.json.Json

fun PostData.toPost(): Post {
    val data = this
    val textSettings = parseTextSettings(data.textSettings)

    val tags = data.tags ?: emptyList()
    val authorAvatar = data.userAvatar ?: ""
    val storyViewStatus = toStoryViewStatus(data.isStorySeen)
    val mediaItems = data.media?.map { it.toValue() } ?: emptyList()
    val commentItems = data.commentsPreview?.map { it.toValue() } ?: emptyList()
    val likeItems = (data.likesPreview ?: emptyList()).map { it.toValue() }

    val links = textSettings?.links ?: emptyList()
    val tagsPreview = textSettings?.humanTags ?: emptyList()

    // The arguments are positional, so their order must match the order of Post's constructor
    // parameters exactly.
    return Post(
        data.uuid,
        data.userUUID,
        data.timestamp,
        data.text,
        tags,
        data.login,
        authorAvatar,
        data.likes,
        data.comments,
        storyViewStatus,
        mediaItems,
        data.isLiked,
        commentItems,
        likeItems,
        data.isHideComments,
        data.shareCount,
        data.pinned,
        data.isApply,
        data.viewsCount,
        data.isPreserved,
        links,
        tagsPreview
    )
}

/**
 * A value of 0 means the author has an unseen story, and any positive value means it was seen. Any
 * negative value means there are no stories, so -1 gives NO_STORIES.
 */
fun toStoryViewStatus(seen: Int): StoryViewStatus {
    return if (seen == 0) {
        StoryViewStatus.NOT_VIEWED
    } else if (seen > 0) {
        StoryViewStatus.VIEWED
    } else {
        StoryViewStatus.NO_STORIES
    }
}

/**
 * Null, empty or whitespace-only text gives null. Malformed JSON makes decodeFromString throw, and
 * the exception propagates out of toPost.
 */
fun parseTextSettings(textSettings: String?): TextSettings? {
    return if (!textSettings.isNullOrBlank()) {
        Json.decodeFromString(TextSettings.serializer(), textSettings)
    } else {
        null
    }
}
