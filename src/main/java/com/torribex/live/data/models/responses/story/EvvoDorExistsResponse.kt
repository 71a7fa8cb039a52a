/*
 * Carries one flag saying whether the queried item exists.
 */
package com.torribex.live.data.models.responses.story

data class EvvoDorExistsResponse(
    val exist: Boolean
)
