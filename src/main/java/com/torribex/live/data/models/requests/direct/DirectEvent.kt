/*
 * Pairs a dialog identifier with an event name; printEvent sets the name to "typingMessage" for
 * the given dialog.
 */
package com.torribex.live.data.models.requests.direct

data class DirectEvent(
    val dialogUUID: String,
    val event: String,
) {
    companion object {
        fun printEvent(dialogUUID: String): DirectEvent {
            return DirectEvent(dialogUUID, "typingMessage")
        }
    }
}
