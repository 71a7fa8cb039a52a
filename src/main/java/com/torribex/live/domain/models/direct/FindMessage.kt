/*
 * Immutable message record pairing text and a Long timestamp with a Dialog.
 */
package com.torribex.live.domain.models.direct

data class FindMessage(
    val uuid: String,
    val text: String,
    val timestamp: Long,
    val dialog: Dialog
)
