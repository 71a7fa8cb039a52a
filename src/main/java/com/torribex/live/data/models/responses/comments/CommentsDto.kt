/*
 * Reads a comment count nested inside a "data" object.
 */
package com.torribex.live.data.models.responses.comments

data class CommentsDto(
    val data: Data
) {
    data class Data(
        val count: Int
    )
}
