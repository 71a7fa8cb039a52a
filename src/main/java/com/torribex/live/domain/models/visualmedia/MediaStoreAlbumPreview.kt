/*
 * Public album summary: Long id, name, first item URI and item count.
 */
package com.torribex.live.domain.models.visualmedia

data class MediaStoreAlbumPreview(
    override val id: Long,
    override val name: String,
    override val firstItemUri: String,
    override val itemsCount: Int,
) : VisualMediaAlbumPreview<Long>
