/*
 * Event carrying its type, story and media UUIDs, and a Long timestamp.
 */
package com.torribex.live.domain.models.events

data class StoryEvent(
    val type: EventType,
    val storyUUID: String,
    val mediaUUID: String,
    val timestamp: Long,
) : Event
