/*
 * Pairs one dialog identifier with a list of message identifiers.
 */
package com.torribex.live.data.models.requests.direct

data class ReadMessageRequest(
    val dialogUUID: String,
    val messagesUUID: List<String>
)
