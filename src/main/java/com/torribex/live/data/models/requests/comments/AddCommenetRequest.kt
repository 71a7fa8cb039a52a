/*
 * Only postUUID is non-null; text, sticker, parent and comment UUIDs may be null.
 */
package com.torribex.live.data.models.requests.comments

data class AddCommenetRequest(
    val text: String?,
    val stickerUUID: String?,
    val postUUID: String,
    val parentCommentUUID: String?,
    val commentUUID: String?,
)
