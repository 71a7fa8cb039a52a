/*
 * Carries the identifiers of one message and of its dialog.
 */
package com.torribex.live.data.repositories.helpers.publication

data class MessageEvent(
    val uuid: String,
    val dialogUUID: String,
)
