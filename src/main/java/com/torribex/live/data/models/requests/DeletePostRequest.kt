package com.torribex.live.data.models.requests

// === Posts ===
data class DeletePostRequest(val postUUID: String)
