/*
 * Stores one dialog message with its local uuid, optional server uuid, author and forward details,
 * and its state as an enum name.
 */
package com.torribex.live.data.database.entities.direct

import com.torribex.live.domain.models.direct.MessageState

data class MessageEntity(
    val uuid: String,
    val serverUuid: String?,
    val text: String,
    val timestamp: Long,
    val isUnread: Boolean,
    val isEdited: Boolean,
    val messageAuthorUUID: String?,
    val dialogUuid: String,
    val forwardAuthorUUID: String?,
    val forwardAuthorLogin: String?,
    val messageAuthorLogin: String?,
    val forwardMessageUuid: String?,
    val messageState: String,
    val isLastMessage: Boolean,
    val stickerUrlPath: String?,
) {

    /**
     * Converts the stored name with valueOf, which throws IllegalArgumentException when it matches
     * no MessageState constant.
     */
    fun isError(): Boolean = MessageState.valueOf(messageState).isError()
}
