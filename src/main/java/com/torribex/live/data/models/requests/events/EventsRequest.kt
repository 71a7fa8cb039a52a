/*
 * Groups several event entries into one request body.
 */
package com.torribex.live.data.models.requests.events

class EventsRequest(
    val events: List<EventRequest>
)
