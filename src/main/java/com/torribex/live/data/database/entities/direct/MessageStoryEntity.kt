/*
 * Holds a story shared in a message; avatar and preview may be null.
 */
package com.torribex.live.data.database.entities.direct

data class MessageStoryEntity(
    val uuid: String,
    val login: String,
    val avatar: String?,
    val preview: String?,
    val storyAvailable: String,
    val messageUuid: String,
)
