/*
 * Immutable record pairing story and media UUIDs with an optional link and tag.
 */
package com.torribex.live.domain.models.events

data class LinkEvent(
    val storyUUID: String,
    val mediaUUID: String,
    val link: String? = null,
    val tag: String? = null,
)
