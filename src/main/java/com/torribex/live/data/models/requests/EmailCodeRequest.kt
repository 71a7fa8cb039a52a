package com.torribex.live.data.models.requests

// === Email / Password ===
data class EmailCodeRequest(
    val email: String,
    val code: Int
)
