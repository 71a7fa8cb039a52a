/*
 * Module-only album with a Long id and its visual media list.
 */
package com.torribex.live.domain.models.visualmedia

internal data class MediaStoreAlbum(
    override val id: Long,
    override val content: List<VisualMedia>,
) : VisualMediaAlbum<Long>
