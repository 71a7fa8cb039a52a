/*
 * Holds one event of a given type with a timestamp; the story, media and post identifiers may each
 * be null.
 */
package com.torribex.live.data.models.requests.events

class EventRequest(
    val type: String,
    val storyUUID: String?,
    val mediaUUID: String?,
    val postUUID: String?,
    val timestamp: Long,
)
