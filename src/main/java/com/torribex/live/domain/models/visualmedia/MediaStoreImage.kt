/*
 * Module-internal image entry identified only by its path string.
 */
package com.torribex.live.domain.models.visualmedia

internal data class MediaStoreImage(
    override val path: String,
) : VisualMedia.Image
