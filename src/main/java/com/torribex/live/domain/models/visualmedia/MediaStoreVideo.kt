/*
 * Module-internal video entry with a path and a Long duration.
 */
package com.torribex.live.domain.models.visualmedia

internal data class MediaStoreVideo(
    override val path: String, override val duration: Long
) : VisualMedia.Video
