/*
 * Holds a link event for a required story and media item; link and tag may be null.
 */
package com.torribex.live.data.models.requests.events

class LinkEventRequest(
    val storyUUID: String,
    val mediaUUID: String,
    val link: String?,
    val tag: String?,
)
