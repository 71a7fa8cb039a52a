/*
 * Pairs an integer status with the upload payload the server returns.
 */
package com.torribex.live.data.models.responses.direct.chat

data class UploadedDataResponse(
        val status: Int,
        val data: UploadedResponseBaseServer
)
