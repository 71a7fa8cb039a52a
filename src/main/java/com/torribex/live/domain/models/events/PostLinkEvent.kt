/*
 * Post UUID with an optional url and tag, each null by default.
 */
package com.torribex.live.domain.models.events

data class PostLinkEvent(
    val postUuid: String,
    val url: String? = null,
    val tag: String? = null
)
