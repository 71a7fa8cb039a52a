/*
 * Parcelable navigation argument carrying one comment's ids, author details, text, time and answer
 * count, and turning them into a subcomment header.
 */
package com.torribex.live.presentation.fragments.comments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import subcomments.SubcommentHeaderData

@Parcelize
data class SimpleCommentDataArgs(
    val commentUuid: String,
    val postUuid: String,
    val parentCommentUuid: String,
    val userUuid: String,
    val avatarUrl: String,
    val name: String,
    val timestamp: Long,
    val text: String,
    val commentCount: Int,
    val isApply: Boolean
) : Parcelable {
    /**
     * Each field is copied by name with no conversion or defaults, so a field added above must
     * also be added here to reach the header.
     */
    fun toSubcommentHeader(): SubcommentHeaderData {
        return SubcommentHeaderData(
            commentUuid = commentUuid,
            postUuid = postUuid,
            parentCommentUuid = parentCommentUuid,
            userUuid = userUuid,
            avatarUrl = avatarUrl,
            name = name,
            timestamp = timestamp,
            text = text,
            commentCount = commentCount,
            isApply = isApply
        )
    }

    companion object
}
