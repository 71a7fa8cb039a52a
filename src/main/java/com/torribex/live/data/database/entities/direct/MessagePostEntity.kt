/*
 * Holds a post shared inside a message; only type may be null.
 */
package com.torribex.live.data.database.entities.direct

data class MessagePostEntity(
    val postUuid: String,
    val messageUuid: String,
    val login: String,
    val userAvatar: String,
    val text: String,
    val type: String?,
    val postAvailable: String,
)
