/*
 * Holds a link event for a required post; url and tag may be null.
 */
package com.torribex.live.data.models.requests.events

class PostLinkEventRequest(
    val postUUID: String,
    val url: String?,
    val tag: String?,
)
