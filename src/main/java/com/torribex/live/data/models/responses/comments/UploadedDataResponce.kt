/*
 * Server envelope pairing a status code with the upload payload.
 */
package com.torribex.live.data.models.responses.comments

data class UploadedDataResponce(
    val status: Int,
    val data: UploadedData
)
