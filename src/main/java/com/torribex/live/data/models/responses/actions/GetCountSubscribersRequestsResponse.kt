package com.torribex.live.data.models.responses.actions

/**
 * How many subscription requests wait for this account's answer.
 */
data class GetCountSubscribersRequestsResponse(val count: Int)
