/*
 * Profile complaint body; comment is nullable, while profileUuid and reason are required.
 */
package com.torribex.live.data.models.requests

data class ComplaintProfileUserRequest(
    val profileUuid: String,
    val reason: String,
    val comment: String?
)
