/*
 * Holds a nullable lastId cursor and an integer limit as immutable values.
 */
package com.torribex.live.data.models.requests.actions

data class GetActionsRequest(
    val lastId: String?,
    val limit: Int
)
