/*
 * Returns the UUIDs of forwarded messages as a string-to-string map.
 */
package com.torribex.live.data.models.responses.direct.chat

class ForwardMessagesResponse(
    val messagesUUID: Map<String, String>
)
