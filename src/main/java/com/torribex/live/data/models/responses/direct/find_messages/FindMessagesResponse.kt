/*
 * Wraps a page of message search results for the paging layer, mapped to Dialog items.
 */
package com.torribex.live.data.models.responses.direct.find_messages

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.direct.Dialog

data class FindMessagesResponse(
    val messages: List<FindMessageData>?
) : IPagingData<FindMessageData, Dialog> {
    /**
     * A null messages list yields an empty page.
     */
    override val items: List<FindMessageData>
        get() = messages.orEmpty()
}
