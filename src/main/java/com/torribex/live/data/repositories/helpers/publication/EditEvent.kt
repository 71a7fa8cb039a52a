/*
 * Carries the identifier, new text and dialog of an edited message.
 */
package com.torribex.live.data.repositories.helpers.publication

data class EditEvent(
    val uuid: String,
    val text: String,
    val dialogUUID: String,
)
