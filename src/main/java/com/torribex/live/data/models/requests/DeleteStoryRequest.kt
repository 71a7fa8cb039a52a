package com.torribex.live.data.models.requests

// === Stories ===
class DeleteStoryRequest(
    val storyUuid: String
)
