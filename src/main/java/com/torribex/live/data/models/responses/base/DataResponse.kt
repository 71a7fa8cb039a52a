/*
 * Generic response envelope pairing a status and error text with a typed data payload.
 */
package com.torribex.live.data.models.responses.base

data class DataResponse<T>(
    val status: Int,
    val data: T,
    val error: String
)
