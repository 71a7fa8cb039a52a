/*
 * Holds message identifiers plus a source and a destination dialog identifier.
 */
package com.torribex.live.data.models.requests.direct

class ForwardMessagesRequest(
    val messagesUUID: List<String>,
    val dstDialogUUID: String,
    val srcDialogUUID: String
)
