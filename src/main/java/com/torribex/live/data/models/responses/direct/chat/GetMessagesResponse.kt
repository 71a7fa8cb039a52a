/*
 * Wraps a page of message data so paging code can read it through the interface that maps
 * MessageData to Message.
 */
package com.torribex.live.data.models.responses.direct.chat

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.data.models.responses.direct.MessageData
import com.torribex.live.domain.models.direct.Message

data class GetMessagesResponse(
    val messages: List<MessageData>?
): IPagingData<MessageData, Message> {
    /**
     * A missing messages list becomes an empty list, so paging code never sees null.
     */
    override val items: List<MessageData> get() = messages.orEmpty()
}
