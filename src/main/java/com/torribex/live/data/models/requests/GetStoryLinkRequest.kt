/*
 * Wraps a single story UUID string in a read-only value object.
 */
package com.torribex.live.data.models.requests

data class GetStoryLinkRequest(val storyUuid: String)
