/*
 * Event carrying its type, a post UUID and a Long timestamp.
 */
package com.torribex.live.domain.models.events

data class PostEvent(
    val type: EventType,
    val postUUID: String,
    val timestamp: Long,
) : Event
