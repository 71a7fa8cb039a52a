/*
 * Holds one non-null comment UUID; as a data class, it compares by value.
 */
package com.torribex.live.data.models.requests.comments

data class PinCommentRequest(
    val commentUUID: String
)
