/*
 * A send result whose nested data object carries only a message uuid.
 */
package com.torribex.live.data.models.responses.direct.chat

data class SendMessageResponse(
        val data: Data
) {
    data class Data(
            val uuid: String
    )
}
