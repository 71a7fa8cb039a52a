/*
 * Holds the single target user identifier for creating a dialog.
 */
package com.torribex.live.data.models.requests.direct

data class CreateDialogRequest(
    val toUserUUID: String
)
