/*
 * Minimal response envelope with a numeric status and an optional error message.
 */
package com.torribex.live.data.models.responses.base

data class BaseResponse(
    val status: Int,
    val error: String?
)
