/*
 * Wraps a nullable dialog holding its UUID and an integer type.
 */
package com.torribex.live.data.models.responses.direct

data class GetDialogResponse(
    val data: Dialog?
) {

    data class Dialog(
        val dialogUUID: String,
        val type: Int
    )
}
