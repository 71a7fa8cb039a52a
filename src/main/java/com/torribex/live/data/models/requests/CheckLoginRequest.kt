package com.torribex.live.data.models.requests

// === Auth ===
data class CheckLoginRequest(
    val login: String
)
