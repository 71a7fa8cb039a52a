/*
 * Ties one story's media item to its ids, timestamp, optional preview and user info.
 */
package com.torribex.live.domain.models

data class OneMediaStory(
    val storyUuid: String,
    val evvoDorUuid: String,
    val timestamp: Long,
    val preview: String?,
    val media: Media,
    val userInfo: UserShortInfo
) {

    /**
     * Read from media on each access, so the story keeps no seen state of its own.
     */
    val isSeen: Boolean
        get() {
            return media.isSeen
        }
}
