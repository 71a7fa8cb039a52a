/*
 * A publication shared into a message, with its media, author login and avatar, text, optional
 * type and availability status.
 */
package com.torribex.live.domain.models.direct

import com.torribex.live.domain.models.PublicationType

data class MessagePost(
    val uuid: String,
    val media: List<MessageMedia>,
    val login: String,
    val userAvatar: String,
    val text: String,
    val type: PublicationType?,
    val postAvailable: AvailableStatus
)
