/*
 * Holds a message UUID together with the upload info list for its media.
 */
package com.torribex.live.data.models.responses.direct.chat

import com.torribex.live.domain.models.UploadedMediaInfo

data class UploadedMediaData(
    val messageUUID: String,
    val uploadIds: List<UploadedMediaInfo>
)
