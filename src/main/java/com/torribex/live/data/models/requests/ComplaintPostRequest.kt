package com.torribex.live.data.models.requests

// === Complaints (жалобы) ===
data class ComplaintPostRequest(
    val postUuid: String,
    val reason: String,
    val comment: String?
)
