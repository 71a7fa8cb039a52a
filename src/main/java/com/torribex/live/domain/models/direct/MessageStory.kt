/*
 * Describes a story carried in a message, where avatar and preview may be null.
 */
package com.torribex.live.domain.models.direct

data class MessageStory(
    val uuid: String,
    val login: String,
    val avatar: String?,
    val preview: String?,
    val media: List<MessageMedia>,
    val storyAvailable: AvailableStatus
)
