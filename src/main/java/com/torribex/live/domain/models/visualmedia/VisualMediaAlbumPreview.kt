/*
 * An Album summarized by its first item's uri, item count and name.
 */
package com.torribex.live.domain.models.visualmedia

interface VisualMediaAlbumPreview<T> : Album<T> {
    val firstItemUri: String
    val itemsCount: Int
    val name: String
}
